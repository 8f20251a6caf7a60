/*
 * Holds the resume state of the suspending downloadImageTray call on BriviLixActivity: the saved
 * result and the state label. On resume, invokeSuspend stores the result, sets the label's top bit
 * and calls downloadImageTray again with itself as the continuation.
 */
package brivilix;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation for BriviLixActivity.downloadImageTray. */
@DebugMetadata(c = "com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity", f = "BriviLixActivity.kt", 

l = {471}, m = "downloadImageTray")
public final class DownloadTrayContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final BriviLixActivity activity;

	public DownloadTrayContinuation(BriviLixActivity activity, Continuation<? super DownloadTrayContinuation> continuation) {
		super((Continuation) continuation);
		this.activity = activity;
	}
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= 1 << 31;
		return activity.downloadImageTray(this);
	}
}
