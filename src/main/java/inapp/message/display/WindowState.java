package inapp.message.display;

//in app message
//window state
public class WindowState {
    public MessageBinder binder; // binder whose root layout is in the window
    
    public boolean isShown() {
        // Needs both a binder and a root layout that is actually on screen.
        return this.binder != null && this.binder.rootLayout.isShown();
    }
}
