/*
 * A coroutine body that writes a bitmap as a PNG into an images folder in the app's cache and
 * returns a content URI for the file. The URI comes from the app's FileProvider. On an I/O failure
 * it posts a formatted error text to the view model and returns null instead of throwing. create
 * copies the captured values into a new instance, and invoke runs it with the unit value.
 */
package app.message.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SaveBitmapToCache extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final MessageFragment fragment;
    public final Context context;

    public SaveBitmapToCache(MessageFragment messageFragment, Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.fragment = messageFragment;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SaveBitmapToCache(this.fragment, this.context, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveBitmapToCache) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = this.bitmap;
        MessageFragment messageFragment = this.fragment;
        Context context = this.context;
        // The system may clear the cache directory, which suits a file made only to be shared.
        File file = new File(context.getCacheDir(), "images");
        try {
            // The result of mkdirs is ignored; if the folder is missing, opening the stream below
            // throws an IOException that lands in the catch.
            file.mkdirs();
            // The name is shared_message_ followed by the current time in milliseconds, so files
            // saved in different milliseconds never overwrite each other.
            File imageFile = new File(file, "shared_message_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(imageFile);
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, and its paths must cover cache/images, or getUriForFile throws
            // IllegalArgumentException, which this catch does not handle.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
        } catch (IOException e) {
            MessageViewModel messageViewModel = messageFragment.getViewModel();
            String format = messageFragment.getString(R.string.error_save_failed);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            // The save-failed string receives the exception message as its format argument.
            messageViewModel.setMessageText(String.format(format, e.getMessage()));
            return null;
        }
    }
}
