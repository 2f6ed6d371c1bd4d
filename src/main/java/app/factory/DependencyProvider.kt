package app.factory

import app.messages.FavoriteMessageDao
import app.ui.FavoritesViewModelFactory
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import android.os.Bundle
import android.view.View
import com.prinevex.krasoft.amessageforyou.MainActivity
import com.prinevex.krasoft.amessageforyou.MessagesApplication
import com.prinevex.krasoft.amessageforyou.R
import com.prinevex.krasoft.amessageforyou.data.AppDatabase_Impl
import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment
import com.prinevex.krasoft.amessageforyou.ui.privacy.PrivacyPolicyFragment
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment
import java.io.File
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

private const val FRAGMENT_KEY = "android-support-nav:fragment:navControllerState"
private const val GRAPH_ID_KEY = "android-support-nav:fragment:graphId"

/**
 * Lazily supplies a value; [kind] selects what is built from [target].
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class DependencyProvider(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    /**
     * target is cast to the type each kind expects. A mismatched target throws ClassCastException.
     * Every call builds a new value, except kind 14, which returns target itself.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = target as SavedStateRegistryOwner
                // Recreator is internal to savedstate: performAttach() is the public call that adds
                // Recreator(owner) to the owner's lifecycle.
                SavedStateRegistryController.create(owner).performAttach()
                return Unit
            }

            1 -> {
                val fragment = target as WelcomeFragment
                // The cast throws ClassCastException unless the application is a
                // MessagesApplication. Kinds 11, 16, 17 and the default branch rely on the same
                // cast.
                val container = (fragment.requireActivity().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.getFavoritesRepository())
            }

            2 -> {
                // FrameworkSQLiteOpenHelper and its fields are private to sqlite-framework: the
                // configuration it is built from carries the same context, name and callback.
                val creator = target as SupportSQLiteOpenHelper.Configuration
                val databaseName = creator.name
                val callback = creator.callback
                val context = creator.context

                // The database goes under noBackupFilesDir only when a name exists and
                // creator.useNoBackupDirectory is true. Otherwise the name, including null, is
                // passed through unchanged.
                val helper = if (databaseName != null && creator.useNoBackupDirectory) {
                    // A named database goes to a path in the no_backup directory
                    val noBackupDir = context.noBackupFilesDir
                    val safeDatabasePath = File(noBackupDir, databaseName).absolutePath
                    FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
                        context,
                        safeDatabasePath,
                        callback
                    ))
                } else {
                    // otherwise the database name is passed as it is
                    FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
                        context,
                        databaseName,
                        callback
                    ))
                }

                // Write-ahead logging is set on the built helper, whichever branch created it. The
                // configuration holds no such flag, so it gets the off state a new helper has.
                helper.setWriteAheadLoggingEnabled(false)
                return helper
            }

            3 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The context wrapper and the serializer's annotations are private to the library:
                // serializer.descriptor is this open polymorphic "kotlinx.serialization.Polymorphic"
                // descriptor, with no type parameters, wrapped with serializer.baseClass.
                return serializer.descriptor
            }

            4 -> {
                val descriptor = target as SerialDescriptor
                // hashCodeImpl over the type parameters is library-internal; the descriptor's
                // hashCode() returns that value.
                return descriptor.hashCode()
            }

            5 -> {
                val descriptorKind = StructureKind.OBJECT
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = target as KSerializer<*>
                return buildSerialDescriptor("kotlin.Unit", descriptorKind, *typeParameters) {
                    annotations = serializer.descriptor.annotations
                }
            }

            6 -> return (target as Array<Any?>).iterator()
            7 -> {
                // blockRunner is private to the liveData {} builder's CoroutineLiveData, which drops it
                // itself when its block ends; no public call reaches it.
                target as LiveData<*>
                return Unit
            }

            8 -> return ViewModelProvider(target as ViewModelStoreOwner, ViewModelProvider.NewInstanceFactory())[
                // SavedStateHandlesVM is library-internal: the public provider finds or creates it
                // under the key the library uses.
                "androidx.lifecycle.internal.SavedStateHandlesVM",
                Class.forName("androidx.lifecycle.SavedStateHandlesVM").asSubclass(ViewModel::class.java)
            ]
            9 -> {
                val fragment = target as NavHostFragment

                // Calling this before the fragment is attached throws IllegalStateException.
                val context = fragment.context
                    ?: error("NavController cannot be created before the fragment is attached")

                val hostController = NavHostController(context).also { hostController ->
                    // The observer moves only when the owner changes: it is removed from the
                    // previous owner and added to this fragment, so it is never registered twice.
                    hostController.setLifecycleOwner(fragment)

                    val viewModelStore = fragment.viewModelStore
                    // The store may only change while the back stack is empty. Otherwise this
                    // throws IllegalStateException ("ViewModelStore should be set before setGraph call").
                    hostController.setViewModelStore(viewModelStore)
                }

                val navigatorProvider = hostController.navigatorProvider
                navigatorProvider.addNavigator(DialogFragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager
                ))

                navigatorProvider.addNavigator(FragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    fragment.id.let { id -> if (id != 0 && id != View.NO_ID) id else R.id.nav_host_fragment_container }
                ))

                fragment.savedStateRegistry.consumeRestoredStateForKey(FRAGMENT_KEY)
                    ?.let { navState ->
                        // restoreState sets the class loader, then restores the navigator state, the
                        // back stack, the saved back stacks and the deep-link-handled flag.
                        hostController.restoreState(navState)
                    }

                fragment.savedStateRegistry.registerSavedStateProvider(FRAGMENT_KEY) {
                    hostController.saveState() ?: Bundle.EMPTY
                }

                // NavHostFragment's own graph id field is private; this copy holds the restored id.
                var hostGraphId = 0
                fragment.savedStateRegistry.consumeRestoredStateForKey(GRAPH_ID_KEY)
                    ?.let { savedState -> hostGraphId = savedState.getInt(GRAPH_ID_KEY) }

                fragment.savedStateRegistry.registerSavedStateProvider(GRAPH_ID_KEY) {
                    if (hostGraphId != 0) bundleOf(GRAPH_ID_KEY to hostGraphId) else Bundle()
                }

                // A graph id restored from saved state takes precedence over the fragment
                // arguments. In that case no start destination arguments are passed.
                if (hostGraphId != 0) {
                    hostController.setGraph(hostController.navInflater.inflate(hostGraphId), null)
                } else {
                    val args = fragment.arguments
                    val graphId = args?.getInt(GRAPH_ID_KEY) ?: 0
                    val startDestinationArgs =
                        args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    // With no arguments, or a graph id of 0, no graph is set here.
                    if (graphId != 0) {
                        hostController.setGraph(hostController.navInflater.inflate(graphId), startDestinationArgs)
                    }
                }
                return hostController
            }

            10 -> return NavDeepLink(target as String)
            11 -> {
                val activity = target as MainActivity
                val container = (activity.application as MessagesApplication).container
                return FavoritesViewModelFactory(container.getFavoritesRepository())
            }

            12 -> {
                val database = target as AppDatabase_Impl

                return FavoriteMessageDao(database)
            }

            13 -> {
                val statement = target as SharedSQLiteStatement
                // createQuery() is protected and the database private: acquire() compiles the same
                // query on the same database after the same thread checks; release() hands the
                // shared statement back.
                val query = statement.acquire()
                statement.release(query)

                return query
            }

            14 -> return target
            15 -> {
                val factory = target as SQLiteDriver
                // ":memory:" is SQLite's name for a private in-memory database that is not stored
                // in a file.
                return factory.open(":memory:")
            }

            16 -> {
                val fragment = target as FavoriteMessagesFragment
                val container = (fragment.requireActivity().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.getFavoritesRepository())
            }

            17 -> {
                val fragment = target as MessageFragment
                val container = (fragment.requireActivity().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.getFavoritesRepository())
            }

            else -> {
                // Every kind not matched above, including negative values and those above 17, is
                // treated as a PrivacyPolicyFragment.
                val fragment = target as PrivacyPolicyFragment
                val container = (fragment.requireActivity().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.getFavoritesRepository())
            }
        }
    }
}
