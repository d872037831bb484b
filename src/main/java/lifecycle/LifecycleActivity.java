/*
 * Publishes each activity lifecycle callback as an ActivityEvent on a BehaviorSubject, which
 * replays the latest event to new subscribers. CREATE, START and RESUME are emitted after the
 * super call. PAUSE, STOP and DESTROY are emitted before it, so observers see teardown events
 * while the activity is still in its prior state. RxLifecycle maps each event to its matching
 * teardown, so a stream bound after START ends at STOP.
 */
package lifecycle;

import android.os.Bundle;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import com.trello.rxlifecycle4.LifecycleTransformer;

import com.trello.rxlifecycle4.android.ActivityEvent;

public abstract class LifecycleActivity extends AppCompatActivity {
	public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.lifecycleSubject.onNext(ActivityEvent.CREATE);
	}

	@Override
	public void onDestroy() {
		this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.lifecycleSubject.onNext(ActivityEvent.RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.lifecycleSubject.onNext(ActivityEvent.START);
	}

	@Override
	public void onStop() {
		this.lifecycleSubject.onNext(ActivityEvent.STOP);
		super.onStop();
	}

	/**
	 * Returns a transformer that binds a source to this activity's lifecycle events.
	 */
	public final <T> LifecycleTransformer<T> bindToLifecycle() {
		return RxLifecycleAndroid.bindActivity(lifecycleSubject);
	}
}
