/*
 * Runs on the worker thread and posts a LoadCompleteRunnable to the parent's handler.
 */
package info.selmevia.android.appsettingPro;

class PostToHandlerRunnable implements Runnable {

    final BackgroundLoadRunnable parent;

    PostToHandlerRunnable(BackgroundLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.handler.post(new LoadCompleteRunnable(this));
    }
}
