/*
 * Lists three support sections; FAQ is marked deprecated for callers.
 */
package unnamed;

public enum SupportSection {
    Conversations,
    @Deprecated
    FAQ,
    KnowledgeBase;
}
