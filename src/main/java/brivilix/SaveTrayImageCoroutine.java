package brivilix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import coroutine.DebugInfo;
import coroutine.LambdaContinuation;

import function.TwoArgFunction;

import internal.NullChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import kotlinx.coroutines.CoroutineScope;

import results.ResultChecks;

import resume.ResumeCallback;

import state.SuspendState;

import text.TextFunctions;

import unit.UnitValue;

@DebugInfo(c = "com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity$downloadImageTray$2", f = "BriviLixActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveTrayImageCoroutine extends LambdaContinuation implements TwoArgFunction {
	public final BriviLixActivity activity;

	public SaveTrayImageCoroutine(BriviLixActivity activity, ResumeCallback<? super SaveTrayImageCoroutine> continuation) {
		super(2, (ResumeCallback) continuation);
		this.activity = activity;
	}
	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each invocation creates a fresh instance and starts it with UnitValue as the first
		// result.
		return ((SaveTrayImageCoroutine) (Object) create((CoroutineScope) scope, (ResumeCallback) continuation)).invokeSuspend(UnitValue.INSTANCE);
	}
	@Override
	public final ResumeCallback<UnitValue> create(Object value, ResumeCallback<?> continuation) {
		return (ResumeCallback<UnitValue>) (ResumeCallback) new SaveTrayImageCoroutine(activity, (ResumeCallback) continuation);
	}
	@Override
	public final Object invokeSuspend(Object result) {
		try {
			SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
			// A failed incoming result is thrown before any work starts.
			ResultChecks.throwOnFailure(result);
			StringBuilder builder = new StringBuilder("https://stickers.example/urdu_stickers/");
			StickerCollection pack = activity.stickerPack;
			NullChecks.checkNotNull(pack);
			StringBuilder withIdentifier = builder.append(pack.identifier).append('/');
			StickerCollection currentPack = activity.stickerPack;
			// Example: identifier "p1" and tray file "t.png" give the base URL + "p1/t.png". If
			// the pack is null here, the text "null" is appended.
			String url = withIdentifier.append(currentPack != null ? currentPack.trayImageFile : null).toString();
			// The URL is trimmed before opening. openStream does its network I/O on the calling
			// thread.
			Bitmap bitmap;
			try (InputStream inputStream = (new URL(url != null ? TextFunctions.trim(url).toString() : null)).openStream()) {
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
			// A stream that does not decode to a bitmap gives null, and nothing is written.
			if(bitmap != null) {
				StickerCollection trayPack = activity.stickerPack;
				NullChecks.checkNotNull(trayPack);
				String trayImageFile = trayPack.trayImageFile;
				NullChecks.checkExpressionValue(trayImageFile, "stickerPack!!.trayImageFile");
				StickerCollection identifierPack = activity.stickerPack;
				NullChecks.checkNotNull(identifierPack);
				NullChecks.checkExpressionValue(identifierPack.identifier, "stickerPack!!.identifier");
				String directory = BriviLixActivity.stickerDirectory;
				String trayPath = androidx.activity.o_2.l(directory, "/try");
				File tempFile = new File(trayPath);
				// Creates the folder and any missing parents.
				tempFile.mkdirs();
				File file = new File(tempFile, trayImageFile);
				// An existing file with the same name is removed first, so the new image replaces
				// it.
				if(file.exists()) {
					file.delete();
				}
				try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
					// Quality 50 on a 0 to 100 scale.
					bitmap.compress(Bitmap.CompressFormat.WEBP, 50, fileOutputStream);
					fileOutputStream.flush();
				}catch (Exception e) {
					e.printStackTrace();
					return UnitValue.INSTANCE;
				}
			}
			return UnitValue.INSTANCE;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged, checked ones included.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
