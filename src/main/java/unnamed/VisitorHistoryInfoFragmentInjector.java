package unnamed;

/**
 * The fragment component as Hilt_VisitorHistoryInfoFragment sees it: the component its generated
 * component manager builds for VisitorHistoryInfoFragment (the fragment asks it for nothing more).
 */
public interface VisitorHistoryInfoFragmentInjector {
}
