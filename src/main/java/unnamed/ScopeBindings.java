package unnamed;

public final class ScopeBindings extends AbstractDataSource {
    public final AppComponent owner;
    public final ScopedProvider handler0;
    public final ScopedProvider handler1;
    public final ScopedProvider handler2;
    public final ScopedProvider handler3;
    public final ScopedProvider handler4;
    public final ScopedProvider handler5;
    public final ScopedProvider handler6;
    public final ScopedProvider handler7;
    public final ScopedProvider handler8;
    public final ScopedProvider handler9;
    public final ScopedProvider handler10;
    public final ScopedProvider handler11;
    public final ScopedProvider handler12;
    public final ScopedProvider handler13;
    public final ScopedProvider handler14;
    public final ScopedProvider handler15;
    public final ScopedProvider handler16;
    public final ScopedProvider handler17;
    public final ScopedProvider handler18;
    public final ScopedProvider handler19;
    public final ScopedProvider handler20;
    public final ScopedProvider handler21;
    public final ScopedProvider handler22;
    public final ScopedProvider handler23;
    public final ScopedProvider handler24;
    public final ScopedProvider handler25;
    public final ScopedProvider handler26;
    public final ScopedProvider handler27;
    public final ScopedProvider handler28;

    public ScopeBindings(AppComponent owner, ScopeParent parent) {
        this.owner = owner;
        this.handler0 = new ScopedProvider(owner, this, 0);
        this.handler1 = new ScopedProvider(owner, this, 1);
        this.handler2 = new ScopedProvider(owner, this, 2);
        this.handler3 = new ScopedProvider(owner, this, 3);
        this.handler4 = new ScopedProvider(owner, this, 4);
        this.handler5 = new ScopedProvider(owner, this, 5);
        this.handler6 = new ScopedProvider(owner, this, 6);
        this.handler7 = new ScopedProvider(owner, this, 7);
        this.handler8 = new ScopedProvider(owner, this, 8);
        this.handler9 = new ScopedProvider(owner, this, 9);
        this.handler10 = new ScopedProvider(owner, this, 10);
        this.handler11 = new ScopedProvider(owner, this, 11);
        this.handler12 = new ScopedProvider(owner, this, 12);
        this.handler13 = new ScopedProvider(owner, this, 13);
        this.handler14 = new ScopedProvider(owner, this, 14);
        this.handler15 = new ScopedProvider(owner, this, 15);
        this.handler16 = new ScopedProvider(owner, this, 16);
        this.handler17 = new ScopedProvider(owner, this, 17);
        this.handler18 = new ScopedProvider(owner, this, 18);
        this.handler19 = new ScopedProvider(owner, this, 19);
        this.handler20 = new ScopedProvider(owner, this, 20);
        this.handler21 = new ScopedProvider(owner, this, 21);
        this.handler22 = new ScopedProvider(owner, this, 22);
        this.handler23 = new ScopedProvider(owner, this, 23);
        this.handler24 = new ScopedProvider(owner, this, 24);
        this.handler25 = new ScopedProvider(owner, this, 25);
        this.handler26 = new ScopedProvider(owner, this, 26);
        this.handler27 = new ScopedProvider(owner, this, 27);
        this.handler28 = new ScopedProvider(owner, this, 28);
    }
}
