/*
 * Gives the status bar a fixed look through NativeStatusBarUi: dark content, a color call and
 * translucency. The destroy method drops the helper, so calling init after destroy throws
 * NullPointerException.
 */
package tap.fun.news.video.task.earn.money.Initiators;

import android.content.Context;

import tap.fun.news.video.task.earn.money.Initiators.api.Initiators;
import tap.fun.news.video.task.earn.nativeui.statusbar.NativeStatusBarUi;

public class StatusBarInitiators implements Initiators{

    private NativeStatusBarUi nativeStatusBarUi;



    public  StatusBarInitiators(Context context){

        nativeStatusBarUi = new NativeStatusBarUi(context);

    }

    @Override
    public void init() {
        nativeStatusBarUi.setStyle("dark-content");
        nativeStatusBarUi.setColor(0.0, true);
        nativeStatusBarUi.setTranslucent(true);
    }

    @Override
    public void destroy() {

        nativeStatusBarUi = null;


    }
}
