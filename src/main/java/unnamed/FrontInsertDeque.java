package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class FrontInsertDeque<T> extends LinkedBlockingDeque<T> {

    private static final long serialVersionUID = -4854985351588039351L;

    @Override
    public boolean add(T e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean offer(T e) {
        return super.offerFirst(e);
    }

    @Override
    public void put(T e) throws InterruptedException {
        super.putFirst(e);
    }

    @Override
    public boolean offer(T e, long timeout, TimeUnit unit) throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }

}
