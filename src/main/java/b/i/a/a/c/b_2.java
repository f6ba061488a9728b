package b.i.a.a.c;

import org.cocos2dx.okhttp3.Call;

/**
 * Callback of a request whose body is read as text. Both methods run through TaskExecutor, so on
 * the main looper under Android.
 */
public abstract class b_2 {

    /**
     * Gets the failed request's Call and the exception; RequestCall always passes id 0.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
