/*
 * Picks an executor variant once, at class load: on Android, runnables are posted to the main
 * looper; elsewhere, they go to a cached thread pool. Callers reach it through getInstance and
 * execute.
 */
package b.i.a.a.e;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    // 用于静态工厂方法
    private static final TaskExecutor instance = createInstance();

    /**
     * Class.forName probes for the Android Build class. If it is absent, the caught
     * ClassNotFoundException falls through to the thread-pool variant, and an SDK_INT of 0 falls
     * back the same way.
     */
    static private TaskExecutor createInstance() {
        try {
            Class.forName("android.os.Build");
            if( Build.VERSION.SDK_INT != 0 ) {
                return new MainThreadExecutor();
            }
        } catch (ClassNotFoundException e) {
            // 非Android环境，找不到 android.os.Build 类。
        }
        return new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        LogUtil.log(instance.getClass().toString());
        return instance;
    }

    public Executor getExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    static class MainThreadExecutor extends TaskExecutor {
        @Override
        public Executor getExecutor() {
            return new MainThreadHandlerExecutor();
        }

        static class MainThreadHandlerExecutor implements Executor {
            private final Handler handler;
            MainThreadHandlerExecutor() {
                this.handler = new Handler( Looper.getMainLooper() );
            }

            @Override
            public void execute(Runnable runnable) {
                // Handler.post queues the runnable on the main thread's message queue, so it runs
                // there rather than on the caller's thread.
                handler.post( runnable );
            }
        }
    }
}
