/*
 * Downloads the current sticker pack's tray image and stores it as a WebP file. invoke makes a
 * fresh instance through create and runs invokeSuspend, which never suspends. It builds the image
 * address from the pack identifier and tray image file name, decodes the stream into a Bitmap, and
 * writes it into the "/try" folder under stickerDirectory, replacing any file of the same name. It
 * reads the activity's stickerPack several times, so that pack must stay set while it runs.
 */
package brivilix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@DebugMetadata(c = "com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity$downloadImageTray$2", f = "BriviLixActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveTrayImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BriviLixActivity activity;

	public SaveTrayImageCoroutine(BriviLixActivity activity, Continuation<? super SaveTrayImageCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.activity = activity;
	}
	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each invocation creates a fresh instance and starts it with Unit as the first
		// result.
		return ((SaveTrayImageCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation) new SaveTrayImageCoroutine(activity, (Continuation) continuation);
	}
	@Override
	public final Object invokeSuspend(Object result) {
		try {
			// A failed result passed in is rethrown here before any work starts.
			ResultKt.throwOnFailure(result);
			StringBuilder builder = new StringBuilder("https://stickers.example/urdu_stickers/");
			StickerCollection pack = activity.stickerPack;
			Intrinsics.checkNotNull(pack);
			StringBuilder withIdentifier = builder.append(pack.identifier).append('/');
			StickerCollection currentPack = activity.stickerPack;
			String url = withIdentifier.append(currentPack != null ? currentPack.trayImageFile : null).toString();
			Bitmap bitmap;
			// The address is trimmed before it is opened, and try-with-resources closes the stream
			// once decoding ends.
			try (InputStream inputStream = (new URL(url != null ? StringsKt.trim((CharSequence) url).toString() : null)).openStream()) {
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
			// decodeStream returns null when the data is not a decodable image. In that case
			// nothing is written and the call still returns Unit.
			if(bitmap != null) {
				StickerCollection trayPack = activity.stickerPack;
				Intrinsics.checkNotNull(trayPack);
				String trayImageFile = trayPack.trayImageFile;
				Intrinsics.checkNotNullExpressionValue(trayImageFile, "stickerPack!!.trayImageFile");
				StickerCollection identifierPack = activity.stickerPack;
				Intrinsics.checkNotNull(identifierPack);
				// identifier is only checked for null here; the file path uses the tray image name
				// alone.
				Intrinsics.checkNotNullExpressionValue(identifierPack.identifier, "stickerPack!!.identifier");
				String directory = BriviLixActivity.stickerDirectory;
				String trayPath = Intrinsics.stringPlus(directory, "/try");
				File tempFile = new File(trayPath);
				tempFile.mkdirs();
				File file = new File(tempFile, trayImageFile);
				if(file.exists()) {
					file.delete();
				}
				try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
					// Quality 50 sets WebP's lossy compression level. A write failure is printed
					// and ends the coroutine with Unit instead of failing it.
					bitmap.compress(Bitmap.CompressFormat.WEBP, 50, fileOutputStream);
					fileOutputStream.flush();
				}catch (Exception e) {
					e.printStackTrace();
					return Unit.INSTANCE;
				}
			}
			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			// Other failures, such as an IOException from opening the address, propagate unchanged
			// through rethrow.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged, checked ones included.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
