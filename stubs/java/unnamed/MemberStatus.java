// Stand-in (the messenger library is not in the tree): a chat member's presence status as the
// member-in/out callbacks give it; value is its status code. Called members only.
package unnamed;

public final class MemberStatus {
    public final String value;

    public MemberStatus(String value) {
        this.value = value;
    }
}
