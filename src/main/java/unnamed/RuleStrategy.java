/*
 * An immutable value that pairs a non-null FallbackQuality with an int fallbackRule. equals,
 * hashCode and toString all depend on both fields. defaultStrategy holds FallbackQuality.DEFAULT
 * with rule 0.
 */
package unnamed;

public final class RuleStrategy {
    public static final RuleStrategy defaultStrategy = new RuleStrategy(FallbackQuality.DEFAULT, 0);
    public final FallbackQuality fallbackQuality;
    public final int fallbackRule;

    public RuleStrategy(FallbackQuality fallbackQuality, int fallbackRule) {
        // Rejecting null here lets equals and hashCode call methods on fallbackQuality without
        // further checks.
        if (fallbackQuality == null) {
            throw new NullPointerException("Null fallbackQuality");
        }
        this.fallbackQuality = fallbackQuality;
        this.fallbackRule = fallbackRule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RuleStrategy) {
            RuleStrategy ruleStrategy = (RuleStrategy) obj;
            if (this.fallbackQuality.equals(ruleStrategy.fallbackQuality) && this.fallbackRule == ruleStrategy.fallbackRule) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The quality hash is mixed with the multiplier 1000003 and then XORed with the rule.
        // Equal field pairs therefore give equal hashes, which keeps hashCode consistent with
        // equals.
        return ((this.fallbackQuality.hashCode() ^ 1000003) * 1000003) ^ this.fallbackRule;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RuleStrategy{fallbackQuality=");
        sb.append(this.fallbackQuality);
        sb.append(", fallbackRule=");
        return EventParams.appendIntAndString(this.fallbackRule, "}", sb);
    }
}
