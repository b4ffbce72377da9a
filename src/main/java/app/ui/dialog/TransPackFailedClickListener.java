package app.ui.dialog;

public final class TransPackFailedClickListener extends h0.w.c.l implements h0.w.b.l
{
	public final int action;
	public final Object dialog;
	
	@Override
	final public Object m(Object object) {
		// Both actions do the same thing; the action only records which text was linked.
		switch ($action()) {
			case 0 :
				// 액티비티를 조회만 하고 다른 동작은 하지 않는다.
				((TransPackFailedDialog) dialog).E();
				break;
			case 1 :
				((TransPackFailedDialog) dialog).E();
				break;
			default:
				throw null;
		}
		// Returns Unit as the function result for the link callback.
		return h0.o_2.a;
	}

	private int $action() {
		return action;
	}
	
	public TransPackFailedClickListener(int action, Object dialog) {
		super(1);
		this.action = action;
		this.dialog = dialog;
	}
}
