/*
 * Runs Runnables on three lazily started HandlerThreads or on the main thread, chosen by a type
 * number. Optional before and after callbacks run on the main thread or the caller's Looper. The
 * delay passes on the target thread, a before callback runs on the callback thread and posts the
 * task back, and the task runs with its exceptions swallowed. Then the after callback is posted
 * and the task's pendingTasks entry is dropped.
 */
package com.obmelix.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;

/**
 * 任务执行器，支持多个独立线程
 * 可以设置任务前后回调执行的线程为 主线程 或 调用线程
 *
 * @see #postTask(int, Runnable) 执行任务
 */
public class TaskExecutor2 {

    /**
     * Each thread and its handler are created together on first use by the matching synchronized
     * init method.
     */
    static HandlerThread backgroundThread;
    static NamedHandler backgroundHandler;

    static HandlerThread workThread;
    static NamedHandler workHandler;

    static HandlerThread normalThread;
    static NamedHandler normalHandler;

    /**
     * Two handlers share the main Looper: uiHandler serves postToMain, while mainHandler serves
     * postDelayedTask and its callbacks.
     */
    static Handler uiHandler;
    static NamedHandler mainHandler;


    /**
     * 记录已提交的{@link Runnable}任务，任务执行完成后移除
     */
    static HashMap<Object, TaskRecord> pendingTasks = new HashMap<Object, TaskRecord>();

    private TaskExecutor2() {
    }

    public static void postToMain(Runnable task) {
        ensureMainHandler();
        // Posts straight to the main thread with no delay, no callbacks and no pendingTasks entry.
        uiHandler.post(task);
    }

    private static void ensureMainHandler() {
        if (uiHandler == null) {
            synchronized (TaskExecutor2.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    /**
     * 发射一个延时任务
     *
     * @param type       线程类型：0 后台，1 工作，2 主线程，3 普通
     * @param beforeTask 任务执行前执行的操作
     * @param task       需要执行的Runnable
     * @param afterTask  任务执行完后回调执行的操作
     * @param mainThread 前后回调是否在主线程执行，否则在调用线程执行
     * @param delay      执行的延时
     */
    public static void postDelayedTask(int type, Runnable beforeTask,
                                       final Runnable task, final Runnable afterTask, boolean mainThread, long delay) {
        // A null task is ignored and nothing is recorded.
        if (task == null) {
            return;
        }

        //确保主线程Handler
        initMainHandler();

        // 目标线程Looper
        final NamedHandler handler;

        // Type 0 uses the background-priority thread, 1 the work thread and 3 the default-priority
        // thread; 2 or any other value uses the main thread.
        switch (type) {
            case 0:
                initBackgroundThread();
                handler = backgroundHandler;
                break;

            case 2:
                handler = mainHandler;
                break;

            case 1:
                initWorkThread();
                handler = workHandler;
                break;

            case 3:
                initNormalThread();
                handler = normalHandler;
                break;


            default:
                handler = mainHandler;
                break;
        }

        // 当前线程Looper
        Looper looper = null;

        // With mainThread false, callbacks go to the caller's Looper, or to the main Looper when
        // the calling thread has none; with mainThread true, finalLooper stays null.
        if (!mainThread) {
            final Looper l = Looper.myLooper();
            if (l == null) {
                // 没有Looper的线程
                looper = mainHandler.getLooper();
            } else {
                looper = l;
            }
        }

        final Looper finalLooper = looper;
        Runnable myRun = new Runnable() {
            @Override
            public void run() {
                long st = System.currentTimeMillis();
                try {
                    task.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                long costTime = System.currentTimeMillis() - st;
                // A run of 10000 ms or more only prints an Error trace naming the task; nothing is
                // stopped.
                if (costTime >= (1000 * 10)) {
                    new Error("这里有个耗时严重的后台任务，任务信息如下：" + task.toString()).printStackTrace();
                }
                if (afterTask != null) {
                    // mainHandler is used when mainThread is set or the captured Looper is the
                    // main one; otherwise a new Handler is built on the captured Looper.
                    if (mainThread || finalLooper == mainHandler.getLooper()) {
                        mainHandler.post(afterTask);
                    } else {
                        new Handler(finalLooper).post(afterTask);
                    }
                }
                try {
                    synchronized (pendingTasks) {
                        // The record goes once the after callback is posted, not when it has run.
                        pendingTasks.remove(task);
                    }
                } catch (Throwable t) {
                }
            }
        };
        Runnable myBeforeRun = new Runnable() {
            @Override
            public void run() {
                // With a before callback, the callback runs on the callback thread and only then
                // is myRun posted back to the target, so the task follows beforeTask.
                if (beforeTask != null) {
                    if (mainThread || finalLooper == mainHandler.getLooper()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                beforeTask.run();
                                handler.post(myRun);
                            }
                        });
                    } else {
                        new Handler(finalLooper).post(new Runnable() {
                            @Override
                            public void run() {
                                beforeTask.run();
                                handler.post(myRun);
                            }
                        });
                    }
                } else {
                    // Without a before callback, the task runs right here on the target thread.
                    myRun.run();
                }
            }
        };
        handler.postDelayed(myBeforeRun, delay);
        // The record keeps the runnable the task will run under: myBeforeRun when no before
        // callback exists, otherwise myRun. Posting the same task again overwrites its entry.
        if (beforeTask == null) {
            synchronized (pendingTasks) {
                pendingTasks.put(task, new TaskRecord(myBeforeRun, type));
            }
        } else {
            synchronized (pendingTasks) {
                pendingTasks.put(task, new TaskRecord(myRun, type));
            }
        }
    }

    /**
     * 发送一个任务
     */
    public static void postTask(int type, Runnable task) {
        // Type 2 goes through postToMain; other types use a zero delay and no callbacks.
        if (2 == type) {
            postToMain(task);
        } else {
            postDelayedTask(type, null, task, null, false, 0);
        }
    }

    /**
     * getLooper blocks until the started thread has prepared its Looper, so the handler can be
     * built right after start.
     */
    private synchronized static void initBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("BackgroundHandler", Process.THREAD_PRIORITY_BACKGROUND);
            backgroundThread.start();
            backgroundHandler = new NamedHandler("BackgroundHandler", backgroundThread.getLooper());
        }
    }

    private synchronized static void initWorkThread() {
        if (workThread == null) {
            workThread = new HandlerThread("WorkHandler", 5);
            workThread.start();
            workHandler = new NamedHandler("WorkHandler", workThread.getLooper());
        }
    }

    private synchronized static void initNormalThread() {
        if (normalThread == null) {
            normalThread = new HandlerThread("sNormalHandler", Process.THREAD_PRIORITY_DEFAULT);
            normalThread.start();
            normalHandler = new NamedHandler("sNormalHandler", normalThread.getLooper());
        }
    }

    private synchronized static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new NamedHandler("BackgroundHandler.MainThreadHandler + 38",
                    Looper.getMainLooper());
        }
    }

    /**
     * 任务信息记录
     */
    private static class TaskRecord {
        /**
         * Pairs the runnable a task runs under with its thread type.
         */
        private Runnable task;
        private Integer type;

        public TaskRecord(Runnable task, Integer type) {
            this.task = task;
            this.type = type;
        }
    }
}
