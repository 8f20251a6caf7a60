package brivilix;

import android.content.Context;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.internal.Ref;

/** Continuation for BriviLixActivity.downloadAllStickers. */
@DebugMetadata(c = "com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity", f = "BriviLixActivity.kt", 
l = {370, 372, 375, 383}, m = "saveStickersPack")
public final class SaveStickersContinuation extends ContinuationImpl {
	// These fields keep the downloadAllStickers state that must survive a suspension: context,
	// progress, pack, sticker list and its iterator.
	public Context context;
	public BriviLixActivity activity;
	public Ref.IntRef progress;
	public int label;
	public Object result;
	public StickerPack pack;
	public List stickers;
	public Iterator iterator;
	public final BriviLixActivity owner;

	public SaveStickersContinuation(BriviLixActivity activity, Continuation<? super SaveStickersContinuation> continuation) {
		super((Continuation) continuation);
		this.owner = activity;
	}
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Integer.MIN_VALUE sets the same top bit as 1 << 31, marking a resume. It then re-enters
		// downloadAllStickers with null arguments and this object as the continuation.
		this.label |= Integer.MIN_VALUE;
		return owner.downloadAllStickers(null, null, this);
	}
}
