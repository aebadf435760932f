/*
 * Horizontal row that shows each given image URL as an ad image view, sizing the row height from
 * the screen width split across the images.
 */
package tap.fun.news.video.task.earn.money.topon.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeImageView;

import java.util.List;

import tap.fun.news.video.task.earn.money.MainActivity;

public class MutiImageView extends LinearLayout {
    int padding;

    public MutiImageView(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        padding = MainActivity.dip2px(5);
    }

    public void setImageList(List<String> imgUrls, int w, int h){
        removeAllViews();
        int num = imgUrls.size();
        for(String url:imgUrls){
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            ATNativeImageView imageView = new ATNativeImageView(getContext());
            imageView.setImage(url);
            imageView.setPadding(padding,padding,padding,padding);
            // The default height keeps a 1024:600 shape per image slot; with a 1080-pixel screen
            // and three images, 600*1080/3/1024 gives 210 after integer division.
            int rawHeight = 600  * screenWidth / num/1024;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,rawHeight);
            if(w>0 && h>0){
                // When both sizes are known, the source ratio wins; for example, 1200x628 with one
                // image on a 1080-pixel screen gives 565.
                params.height = screenWidth * h/num/w;
            }
            params.weight=1;

            addView(imageView,params);
        }
    }
}
