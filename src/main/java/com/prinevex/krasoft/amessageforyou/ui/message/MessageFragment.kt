package com.prinevex.krasoft.amessageforyou.ui.message

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.MessageBinding
import app.ui.FavoritesViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.ui.MessageViewModel
import util.fadeIn
import util.saveBitmapToCache

class MessageFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. It is cleared there so
     * the fragment does not keep destroyed views alive.
     */
    private var binding: MessageBinding? = null

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModel.Factory }

    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    private val mainViewModel: FavoritesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return MessageBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleText = binding!!.titleText
        val bodyText = binding!!.bodyText
        val firstImage = binding!!.firstImage
        val secondImage = binding!!.secondImage
        val saveButton = binding!!.saveButton
        val shareButton = binding!!.shareButton
        val captionText = binding!!.captionText
        val nextButton = binding!!.nextButton
        var views = listOf<View>(
            firstImage,
            secondImage,
            saveButton,
            shareButton,
            captionText,
            nextButton
        )
        // Observers use viewLifecycleOwner so they stop with the view and are not added twice when
        // the view is recreated.
        messageViewModel.randomMessage.observe(viewLifecycleOwner) { message ->
            titleText.text = message.title
            bodyText.text = message.text
            // Every new message fades the controls back in.
            views.forEach { it.fadeIn() }
        }
        messageViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding!!.saveButton.visibility = View.INVISIBLE
                binding!!.saveProgress.visibility = View.VISIBLE
            } else {
                resetLoadingState()
            }
        }
        messageViewModel.messageText.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        messageViewModel.navigation.observe(viewLifecycleOwner) { navigate ->
            if (navigate) findNavController().popBackStack()
        }
        binding!!.shareButton.setOnClickListener {
            // Share does nothing until an image message exists.
            messageViewModel.imageMessage.value?.let { imageMessage ->
                lifecycleScope.launch {
                    saveBitmap(requireContext(), imageMessage.bitmap)
                }
            }
        }
        binding!!.nextButton.setOnClickListener {
            messageViewModel.generate()
        }
        messageViewModel.mutableInitialLoad.observe(viewLifecycleOwner) { isInitialLoad ->
            if (isInitialLoad)
                views.forEach { it.fadeIn() }
        }
    }

    fun resetLoadingState() {
        with(binding!!) {
            saveButton.fadeIn()
            saveProgress.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the activity-wide loading flag so it is not left true after this screen goes
        // away.
        mainViewModel.mutableLoading.value = false
        binding = null
    }

    // Writes the bitmap on the IO dispatcher, then shares it on the main thread
    private suspend fun saveBitmap(context: Context, bitmap: Bitmap) {
        var savedUri: Uri?
        try {
            // The cache write runs off the main thread.
            savedUri = withContext(Dispatchers.IO) {
                saveBitmapToCache(context, bitmap)
            }
            // A null Uri means nothing was cached. The user gets a message and no share intent is
            // sent.
            if (savedUri == null) {
                messageViewModel.setMessageText(getString(2131951692))
                return
            }
            // Starting the share activity must happen on the main thread.
            withContext(Dispatchers.Main) {
                context.startActivity(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/jpeg"
                        putExtra(Intent.EXTRA_STREAM, savedUri)
                    }
                )
            }
        } catch (e: IOException) {
            messageViewModel.setMessageText(String.format(getString(2131951698), e.message))
        } catch (e: Exception) {
            messageViewModel.setMessageText(String.format(getString(2131951698), e.message))
        }
    }
}
