package inapp.message.display;

import android.view.Gravity;
import android.view.WindowManager;

//in app message
//window parameters
public class WindowParams {
    /**
     * Defaults are full width, content height, centered and no dimming; MessageBinder overrides
     * width and height to full screen.
     */
    public int width;
    // width of view rectangle
    public int height;
    // height of view rectangle
    public int gravity;
    // gravity determines placement
    public float dimAmount;
    // how much the background should dim
    
    public WindowParams() {
        this.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.gravity = Gravity.CENTER;
        this.dimAmount = 0.0f;
    }
}
