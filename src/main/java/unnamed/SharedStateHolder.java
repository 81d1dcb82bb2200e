package unnamed;

public final class SharedStateHolder implements AnimationTarget2 {
    public final ThirdTarget state;

    public SharedStateHolder(ThirdTarget thirdTarget) {
        this.state = thirdTarget;
    }
}
