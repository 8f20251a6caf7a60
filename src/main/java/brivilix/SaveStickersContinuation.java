package brivilix;

import android.content.Context;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import coroutine.DebugInfo;
import coroutine.MethodContinuation;


import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;

import resume.ResumeCallback;

/** Continuation for BriviLixActivity.downloadAllStickers. */
@DebugInfo(c = "com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity", f = "BriviLixActivity.kt", 
l = {370, 372, 375, 383}, m = "saveStickersPack")
public final class SaveStickersContinuation extends MethodContinuation {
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

	public SaveStickersContinuation(BriviLixActivity activity, ResumeCallback<? super SaveStickersContinuation> continuation) {
		super((ResumeCallback) continuation);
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
