/*
 * Shows one message from MessageViewModel, types its text in, tracks whether it is a favourite
 * through FavoritesViewModel and can share it as an image. Observers set up in onViewCreated drive
 * the views. The bound views exist only between onCreateView and onDestroyView, and every access
 * goes through binding!!. Sharing runs in the companion as a resumable state machine: it renders a
 * bitmap on Main, saves it on IO, then shares it on Main. Each step's result is kept in the
 * continuation frame, so a resumed call picks up at the stored step.
 */
package com.prinevex.krasoft.amessageforyou.ui.message

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinevex.krasoft.amessageforyou.R
import databinding.MessageBinding
import app.factory.DependencyProvider
import app.message.ui.MessageBitmapRenderer
import app.message.ui.MessageClickListener
import app.message.ui.MessageFragmentProvider
import app.message.ui.MessageFragmentContinuation
import app.message.ui.MessageObserver
import app.messages.Message
import app.ui.FavoritesViewModel
import app.ui.support.AnimationRunner
import app.ui.support.ForwardingObserver
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.ui.MessageViewModel
import app.message.ui.SaveBitmapToCache
import app.message.ui.ShareImageIntent
import animations.ViewEffects

class MessageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that window throws.
     */
    @JvmField
    var binding: MessageBinding? = null

    /**
     * The companion's error paths post their text through this view model with setMessageText.
     */
    val viewModel: MessageViewModel by viewModels(
        ownerProducer = MessageFragmentProvider(this, 2) as () -> ViewModelStoreOwner,
        factoryProducer = { MessageViewModel.VIEW_MODEL_FACTORY }
    )

    /**
     * The store, extras and factory each come from a provider, and mainViewModel reads through
     * this delegate, so the FavoritesViewModel is first created when mainViewModel is used.
     */
    @JvmField
    val favoritesViewModelDelegate: Lazy<FavoritesViewModel> = ViewModelLazy(
        FavoritesViewModel::class,
        MessageFragmentProvider(this, 0) as () -> ViewModelStore,
        { DependencyProvider(17, this).invoke() as ViewModelProvider.Factory },
        MessageFragmentProvider(this, 1) as () -> CreationExtras
    )
    private val mainViewModel: FavoritesViewModel by favoritesViewModelDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed only for layout params; the fragment manager attaches the root
        // itself.
        return MessageBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These locals are captured by the observer lambdas, so the lambdas keep this view's
        // instances even after binding is cleared.
        val titleText = binding!!.titleText
        val messageText = binding!!.messageText
        val actionView = binding!!.actionView
        val shareButton = binding!!.shareButton
        val nextButton = binding!!.nextButton
        // The three controls revealed on the initial load and handed to the text animation.
        val views = listOf<View>(
            actionView,
            shareButton,
            nextButton
        )
        // A null message clears both texts, and checkFavorite then stores false.
        viewModel.randomMessage.observe(viewLifecycleOwner) { message ->
            titleText.text = message?.title
            messageText.text = message?.content
            // Every new message types in, then fades the controls back in.
            ViewEffects.animateText(messageText, 30L, AnimationRunner(3, this, Ref.ObjectRef<List<View>>().apply { element = views }))
            checkFavorite(message)
        }
        viewModel.loading.observe(viewLifecycleOwner, ForwardingObserver(MessageObserver(this, 2), 2))
        viewModel.messageText.observe(viewLifecycleOwner, ForwardingObserver(MessageObserver(this, 3), 2))
        mainViewModel.favorite.observe(viewLifecycleOwner, ForwardingObserver(MessageObserver(this, 4), 2))
        // A false value is ignored; only true pops this screen off the back stack.
        viewModel.navigation.observe(viewLifecycleOwner) { navigate ->
            if (navigate) findNavController().popBackStack()
        }
        binding!!.shareButton.setOnClickListener(MessageClickListener(this, 0))
        binding!!.nextButton.setOnClickListener(MessageClickListener(this, 1))
        // The controls are revealed only on a true value; false leaves them as they are.
        viewModel.mutableInitialLoad.observe(viewLifecycleOwner) { isInitialLoad ->
            if (isInitialLoad)
                views.forEach { ViewEffects.reveal(it) }
        }
    }

    /**
     * Ends an add or remove: the action button comes back and shows the new favourite state.
     */
    fun finishFavoriteAction() {
        with(binding!!) {
            ViewEffects.reveal(actionView)
            progressMessageBar.visibility = View.INVISIBLE
        }
        // Re-reads the current message instead of taking one, so the state matches what is on
        // screen now.
        checkFavorite(viewModel.randomMessage.value)
    }

    // Looks up whether the shown message is saved; the answer goes to the action button.
    private fun checkFavorite(message: Message?) {
        // Runs in the view's lifecycle scope, so the lookup is cancelled if the view is destroyed
        // first. Favourites are matched by content, so two messages with equal content share one
        // state.
        viewLifecycleOwner.lifecycleScope.launch {
            // The && short-circuits: a null message gives false without querying the repository.
            val saved = message != null && viewModel.favoritesRepository.getFavoriteByMessage(message.content) != null
            mainViewModel.favoriteMutable.value = saved
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the busy flag so it cannot stay true once this view is gone.
        mainViewModel.busyMutable.value = false
        binding = null
    }

    companion object {
        /**
         * Renders the message into an image, writes it to the cache, then shares it. It has the
         * compiled form of a suspend fun so that [MessageFragmentContinuation] resumes it (title and
         * content are null then: only the first step reads them).
         */
        @JvmStatic
        fun shareMessageImage(fragment: MessageFragment, title: String?, content: String?, continuation: Continuation<Any?>): Any? {
            // A set sign bit marks a frame being resumed, and removing it restores the step
            // number; for example, Int.MIN_VALUE + 2 becomes 2. Any other continuation gets a new
            // frame that wraps it.
            val frame = if (continuation is MessageFragmentContinuation && (continuation.state and Int.MIN_VALUE) != 0) {
                continuation.state -= Int.MIN_VALUE
                continuation
            } else {
                MessageFragmentContinuation(fragment, continuation)
            }
            var savedUri: Uri?
            try {
                // The value the last step resumed with; a failed step throws here.
                var value = Result.success(frame.result).getOrThrow()
                // Each state is set before its step starts, so a resumption lands on the following
                // block with that step's result in value.
                if (frame.state == 0) {
                    frame.context = fragment.requireContext()
                    frame.bitmapRef = Ref.ObjectRef<Bitmap>()
                    frame.uriRef = Ref.ObjectRef<Uri>()
                    frame.state = 1
                    // If the step suspends, COROUTINE_SUSPENDED goes back to the caller and this
                    // function runs again later with the bitmap.
                    value = runStep(Dispatchers.Main, MessageBitmapRenderer(fragment, title, content, null), frame)
                    if (value === COROUTINE_SUSPENDED) return value
                }
                if (frame.state == 1) {
                    frame.bitmapRef.element = value
                    frame.state = 2
                    // The file is written on Dispatchers.IO, off the main thread.
                    value = runStep(Dispatchers.IO, SaveBitmapToCache(fragment, frame.context, value as Bitmap, null), frame)
                    if (value === COROUTINE_SUSPENDED) return value
                }
                if (frame.state == 2) {
                    savedUri = value as Uri?
                    frame.uriRef.element = savedUri
                    // A null Uri means nothing was written: the user gets an error and no share is
                    // started.
                    if (savedUri == null) {
                        fragment.viewModel.setMessageText(fragment.getString(R.string.error_image_not_saved))
                        return Unit
                    }
                    frame.state = 3
                    value = runStep(Dispatchers.Main, ShareImageIntent(frame.context, fragment, frame.uriRef, null), frame)
                    if (value === COROUTINE_SUSPENDED) return value
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                fragment.viewModel.setMessageText(String.format(fragment.getString(R.string.error_save_failed), e.message))
            } catch (e: Exception) {
                fragment.viewModel.setMessageText(String.format(fragment.getString(R.string.error_save_failed), e.message))
            }
            // Returned both on success and after an error has been shown.
            return Unit
        }

        // Runs a step as withContext(context) does; when it suspends, frame is resumed with its result.
        private fun runStep(context: CoroutineContext, step: Any, frame: MessageFragmentContinuation): Any? {
            @Suppress("UNCHECKED_CAST")
            val block = step as suspend CoroutineScope.() -> Any?
            return (suspend { withContext(context, block) }).startCoroutineUninterceptedOrReturn(frame)
        }
    }
}
