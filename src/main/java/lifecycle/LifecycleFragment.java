/*
 * Publishes fragment lifecycle callbacks as FragmentEvents on a BehaviorSubject. ATTACH, CREATE,
 * START and RESUME are emitted after the super call. PAUSE, STOP, DESTROY_VIEW, DESTROY and DETACH
 * are emitted before it, so observers react while the fragment is still in its prior state.
 * bindToLifecycle passes the subject to RxLifecycle, which maps each event to the one that ends a
 * bound stream. For example, a stream bound after RESUME ends at PAUSE.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import com.trello.rxlifecycle4.LifecycleTransformer;

import com.trello.rxlifecycle4.android.FragmentEvent;

/**
 * Emits each callback's FragmentEvent to lifecycleSubject. Each override calls super.
 */
public abstract class LifecycleFragment extends Fragment {
	/**
	 * Starts with no value; a new subscriber first receives the latest event, so binding after
	 * onResume still sees RESUME.
	 */
	public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// CREATE_VIEW is emitted as soon as the view exists, before any view state is restored.
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
	}


	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(FragmentEvent.START);
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH);
		super.onDetach();
	}

	public final <T> LifecycleTransformer<T> bindToLifecycle() {
		return RxLifecycleAndroid.bindFragment(lifecycleSubject);
	}
}
