package lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import fragment.BaseFragment;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import rxutil.Preconditions;

import lifecyclebind.BoundTransformer;

import lifecycleevents.FragmentEvent;
import lifecycleevents.LifecycleTransformers;

/**
 * Emits each callback's FragmentEvent to lifecycleSubject. Apart from onCreate, these overrides
 * set called themselves instead of calling super.
 */
public abstract class LifecycleFragment extends BaseFragment {
	public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

	@Override
	public void onAttach(Activity activity) {
		called = true;
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		// super runs first, so CREATE is only emitted once base creation has finished.
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Neither calls super nor sets called.
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
	}


	@Override
	public void onStart() {
		called = true;
		lifecycleSubject.onNext(FragmentEvent.START);
	}

	@Override
	public void onResume() {
		called = true;
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		called = true;
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		called = true;
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		called = true;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		called = true;
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH);
		called = true;
	}

	public final <T> BoundTransformer<T> bindToLifecycle() {
		// Ties the transformer to this fragment's events through FRAGMENT_LIFECYCLE.
		return Preconditions.bindUntilEvent(lifecycleSubject, LifecycleTransformers.FRAGMENT_LIFECYCLE);
	}
}
