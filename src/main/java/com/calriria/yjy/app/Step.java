package com.calriria.yjy.app;

/**
 * One numbered start-up step. Running it reports the step and its data to the application's
 * event dispatcher, which handles it on the main thread.
 */
public class Step implements Runnable {

    private final int mStepId;
    private final Object mData;

    private Step(int stepId, Object data) {
        mStepId = stepId;
        mData = data;
    }

    public static Step createStep(int stepId, Object data) {
        return new Step(stepId, data);
    }

    @Override
    public void run() {
        BaseApplication.sEventDispatcher.obtainMessage(mStepId, mData).sendToTarget();
    }
}
