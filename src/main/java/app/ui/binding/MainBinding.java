/*
 * Abstract base for the main screen with list, loading, empty and permission-guide parts. It
 * stores a SwipeRefreshLayout, a banner, a title text, a container and three include bindings in
 * final fields. Subclasses pass the views in the declared constructor order.
 */
package app.ui.binding;

import ai.telvabex.vito.widget.MainBanner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MainBinding extends ViewDataBinding {

	/**
	 * listFragment is accepted but not stored. listContainer is stored as container.
	 */
	public MainBinding(Object obj, View root, int localFieldCount,
			ListHeaderBinding listHeaderBinding,
			FrameLayout listContainer,
			TextView titleText,
			FrameLayout listFragment,
			ImageTextBinding3 loadingBinding,
			MainBanner mainBanner,
			TextBaseBinding permissionGuideBinding,
			SwipeRefreshLayout swipeRefresh) {
		super(obj, root, localFieldCount);

		// The ListHeaderBinding parameter is stored under the name emptyBinding.
		this.emptyBinding = listHeaderBinding;
		this.container = listContainer;
		this.titleText = titleText;
		this.loadingBinding = loadingBinding;
		this.mainBanner = mainBanner;
		this.permissionGuideBinding = permissionGuideBinding;
		this.swipeRefresh = swipeRefresh;
		// The same loading binding object is assigned to both loadingBinding and loadingView.
		this.loadingView = loadingBinding;
	}

	// The loading include under the name of its id in content_main.
	public final ImageTextBinding3 loadingView;

	public final ListHeaderBinding emptyBinding;
	public final FrameLayout container;
	public final TextView titleText;
	public final ImageTextBinding3 loadingBinding;
	public final MainBanner mainBanner;
	public final TextBaseBinding permissionGuideBinding;
	public final SwipeRefreshLayout swipeRefresh;
}
