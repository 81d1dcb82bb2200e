package unnamed;

import okhttp3.Call;

public abstract class y97 extends kwd {
    public final cwc retrofit;
    public final Call.Factory callFactory;
    public final BodyConverter responseConverter;

    public y97(cwc retrofit, Call.Factory factory, BodyConverter bodyConverter) {
        this.retrofit = retrofit;
        this.callFactory = factory;
        this.responseConverter = bodyConverter;
    }

    public abstract Object adapt(RequestCall requestCall, Object[] objects);
}
