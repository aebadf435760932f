/*
 * Lifecycle contract: init does the setup and destroy releases it.
 */
package tap.fun.news.video.task.earn.money.Initiators.api;

public interface Initiators {
    public void init();
    public void destroy();

}
