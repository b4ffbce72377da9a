package app.ui.dialog;

public final class ProfileClickListener extends h0.w.c.l implements h0.w.b.l
{
	// action 0: 닫기, 1: 차단, 2: 전화
	public final int action;
	public final Object dialog;
	
	@Override
	final public Object m(Object object) {
		// Every action dismisses the dialog; block and call first notify the listener when one is
		// set.
		switch (action) {
			case 0 :	
        ((ProfileDialog) dialog).d1(false, false);
				break;
			case 1 :
        ProfileDialog.ProfileActionListener blockListener = ((ProfileDialog)dialog).listener;
        if (blockListener != null) {
            blockListener.onAction(((ProfileDialog) dialog).partner, "block");
        }

        ((ProfileDialog) dialog).d1(false, false);
				break;
			case 2 :
        ProfileDialog.ProfileActionListener callListener = ((ProfileDialog) dialog).listener;
        if (callListener != null) {
            callListener.onAction(((ProfileDialog) dialog).partner, "call");
        }

        ((ProfileDialog) dialog).d1(false,false);
				break;
			default:
				// Any action other than 0, 1 or 2 throws a NullPointerException.
				throw null;
		}
		return h0.o_2.a;
	}
	
	public ProfileClickListener(int action, Object dialog) {
		super(1);
		this.action = action;
		this.dialog = dialog;
	}
}
