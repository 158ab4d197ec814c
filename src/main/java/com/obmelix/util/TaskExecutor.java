package com.obmelix.util;

import android.os.HandlerThread;

/**
 * 单线程任务执行器：start()后提交的任务在自己的线程上按提交顺序逐个执行
 * @see TaskExecutor2 全局共享线程的静态版本
 */
public class TaskExecutor extends HandlerThread {

    private NamedHandler handler;

    public TaskExecutor() {
        super("TaskExecutor");
    }

    /**
     * 提交任务，须在start()之后调用
     */
    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        getHandler().post(task);
    }

    private synchronized NamedHandler getHandler() {
        if (handler == null) {
            // getLooper() waits until the started thread has prepared its looper.
            handler = new NamedHandler(getName(), getLooper());
        }
        return handler;
    }
}
