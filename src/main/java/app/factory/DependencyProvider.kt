package app.factory

import A0.b_2
import A0.e_2
import A0.g_2
import app.messages.DatabaseHolder
import app.ui.FavoritesViewModelFactory
import androidx.lifecycle.Z_2
import androidx.lifecycle.l0_2
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.View
import com.prinevex.krasoft.amessageforyou.MainActivity
import com.prinevex.krasoft.amessageforyou.MessagesApplication
import com.prinevex.krasoft.amessageforyou.data.AppDatabase_Impl
import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment
import com.prinevex.krasoft.amessageforyou.ui.privacy.PrivacyPolicyFragment
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment
import E0.i
import Y.A_2
import L3.T_2
import L3.U_2
import f0.s_2
import f0.y_2
import f0.z_2
import n3.a_2
import o3.p_2
import java.io.File

private const val FRAGMENT_KEY = "android-support-nav:fragment:navControllerState"
private const val GRAPH_ID_KEY = "android-support-nav:fragment:graphId"

/**
 * Lazily supplies a value; [kind] selects what is built from [target].
 */
class DependencyProvider(
    val kind: Int,
    val target: Any?
) : a_2 {
    /**
     * target is cast to the type each kind expects. A mismatched target throws ClassCastException.
     * Every call builds a new value, except kind 14, which returns target itself.
     */
    override fun b(): Any? {
        when (kind) {
            0 -> {
                val owner = target as g_2
                owner.f().a(b_2(owner))
                return Unit
            }

            1 -> {
                val fragment = target as WelcomeFragment
                // The cast throws ClassCastException unless the application is a
                // MessagesApplication. Kinds 11, 16, 17 and the default branch rely on the same
                // cast.
                val container = (fragment.I().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.repository)
            }

            2 -> {
                val creator = target as i
                val databaseName = creator.l
                val callback = creator.m
                val context = creator.k

                // The database goes under noBackupFilesDir only when a name exists and creator.n
                // is true. Otherwise the name, including null, is passed through unchanged.
                val helper = if (databaseName != null && creator.n) {
                    // Именованная база → путь в каталоге no_backup
                    val noBackupDir = context.noBackupFilesDir
                    val safeDatabasePath = File(noBackupDir, databaseName).absolutePath
                    E0.h_2(
                        context,
                        safeDatabasePath,
                        l1.d_2(2),
                        callback
                    )
                } else {
                    // иначе имя базы передаётся как есть
                    E0.h_2(
                        context,
                        databaseName,
                        l1.d_2(2),
                        callback
                    )
                }

                // Write-ahead logging is set on the built helper from creator.p, whichever branch
                // created it.
                helper.setWriteAheadLoggingEnabled(creator.p)
                return helper
            }

            3 -> {
                val descriptorKind = J3.c_2.m
                val typeParameters = arrayOf<J3.g_2>()
                val v = target as H3.d_2
                return J3.b_2(
                    i2.a_2.i("kotlinx.serialization.Polymorphic", descriptorKind, typeParameters, A1.b_2(1, v)),
                    v.a
                )
            }

            4 -> {
                val v = target as J3.h_2
                return U_2.e(v, v.j)
            }

            5 -> {
                val descriptorKind = J3.l_2.p
                val typeParameters = arrayOf<J3.g_2>()
                val v = target as T_2
                return i2.a_2.i("kotlin.Unit", descriptorKind, typeParameters, A1.b_2(2, v))
            }

            6 -> return p_2.d(target as Array<Any?>)
            7 -> {
                (target as androidx.lifecycle.i).m = null
                return Unit
            }

            8 -> return Z_2.f(target as l0_2)
            9 -> {
                val fragment = target as NavHostFragment

                // Calling this before the fragment is attached throws IllegalStateException.
                val context = fragment.i()
                    ?: error("NavController cannot be created before the fragment is attached")

                val hostController = y_2(context).also { hostController ->
                    val controller = hostController.b
                    // The observer moves only when the owner changes: it is removed from the
                    // previous owner and added to this fragment, so it is never registered twice.
                    if (fragment != controller.m) {
                        val previousLifecycleOwner = controller.m
                        val observer = controller.q_3
                        if (previousLifecycleOwner != null) {
                            previousLifecycleOwner.f()?.f(observer)
                        }
                        controller.m = fragment
                        fragment.X.a(observer)
                    }

                    val viewModelStore = fragment.e()
                    // The store may only change while f is empty. Otherwise check throws
                    // IllegalStateException with the message below.
                    if (controller.n != X3.d_2.j0(viewModelStore)) {
                        check(controller.f.isEmpty()) {
                            "ViewModelStore should be set before setGraph call"
                        }
                        controller.n = X3.d_2.j0(viewModelStore)
                    }
                }

                val navigatorProvider = hostController.b.r_3
                navigatorProvider.a(h0.d_2(
                    fragment.J(),
                    fragment.h()
                ))

                navigatorProvider.a(h0.g_2(
                    fragment.J(),
                    fragment.h(),
                    fragment.G.let { id -> if (id != 0 && id != View.NO_ID) id else 2131362154 }
                ))

                (fragment.b0.m as e_2).g(FRAGMENT_KEY)
                    ?.let { navState ->
                        navState.classLoader = context.classLoader
                        // A missing key gives null, but a key present with a null bundle ends in
                        // NullPointerException after the N call. The array and list reads below
                        // follow the same rule.
                        hostController.b.d =
                            if (navState.containsKey("android-support-nav:controller:navigatorState")) {
                                navState.getBundle("android-support-nav:controller:navigatorState")
                                    ?: run { X3.l_2.N("android-support-nav:controller:navigatorState"); throw NullPointerException() }
                            } else {
                                null
                            }
                        hostController.b.e =
                            if (navState.containsKey("android-support-nav:controller:backStack")) {
                                X3.d_2.m0("android-support-nav:controller:backStack", navState)
                                    .toArray(arrayOfNulls<Bundle>(0))
                            } else {
                                null
                            }
                        // l is cleared before being refilled, so restored back stacks never mix
                        // with earlier entries.
                        hostController.b.l.clear()

                        if (navState.containsKey("android-support-nav:controller:backStackDestIds") &&
                            navState.containsKey("android-support-nav:controller:backStackIds")
                        ) {
                            val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                                ?: run { X3.l_2.N("android-support-nav:controller:backStackDestIds"); throw NullPointerException() }
                            val ids = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: run { X3.l_2.N("android-support-nav:controller:backStackIds"); throw NullPointerException() }
                            // destIds and ids are paired by index, so ids must be at least as long
                            // as destIds or this loop throws IndexOutOfBoundsException.
                            for ((i, destId) in destIds.withIndex()) {
                                // an empty id is stored as null
                                hostController.b.k[destId] = if (ids[i] != "") ids[i] else null
                            }
                        }

                        if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                            val backStackStates = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                                ?: run { X3.l_2.N("android-support-nav:controller:backStackStates"); throw NullPointerException() }
                            for (id in backStackStates) {
                                // An id listed without its own state key is skipped with no error.
                                if (navState.containsKey("android-support-nav:controller:backStackStates:$id")) {
                                    val backStackState = X3.d_2.m0(
                                        "android-support-nav:controller:backStackStates:$id",
                                        navState
                                    )
                                    // The deque is sized to the number of saved states so it does
                                    // not need to grow while they are added.
                                    val backStack = a3.h_2(backStackState.size)
                                    for (state in backStackState) {
                                        backStack.addLast(f0.i(state as Bundle))
                                    }
                                    hostController.b.l[id] = backStack
                                }
                            }
                        }

                        // a missing flag counts as not handled
                        val deepLinkHandled = navState.getBoolean(
                            "android-support-nav:controller:deepLinkHandled", false
                        )
                        // Reading the flag with default false and then with default true tells an
                        // absent key from a stored false. Only an absent key gives null, and line
                        // 213 turns that into false, so the stored value is kept whenever it
                        // exists.
                        val savedDeepLinkHandled: Boolean? =
                            if (!deepLinkHandled && navState.getBoolean(
                                    "android-support-nav:controller:deepLinkHandled", true
                                )
                            ) null else deepLinkHandled
                        hostController.e = savedDeepLinkHandled ?: false
                    }

                (fragment.b0.m as e_2).G(
                    FRAGMENT_KEY,
                    A_2(2, hostController)
                )

                (fragment.b0.m as e_2).g(GRAPH_ID_KEY)
                    ?.let { savedState -> fragment.h0_3 = savedState.getInt(GRAPH_ID_KEY) }

                (fragment.b0.m as e_2).G(
                    GRAPH_ID_KEY,
                    A_2(3, fragment)
                )

                val navController = hostController.b
                // A graph id restored from saved state takes precedence over the fragment
                // arguments. In that case no start destination arguments are passed.
                if (fragment.h0_3 != 0) {
                    navController.q((hostController.h.value as z_2).b(fragment.h0_3), null)
                } else {
                    val args = fragment.p
                    val graphId = args?.getInt(GRAPH_ID_KEY) ?: 0
                    val startDestinationArgs =
                        args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    // With no arguments, or a graph id of 0, no graph is set here.
                    if (graphId != 0) {
                        navController.q((hostController.h.value as z_2).b(graphId), startDestinationArgs)
                    }
                }
                return hostController
            }

            10 -> return s_2(target as String, null, null)
            11 -> {
                val activity = target as MainActivity
                val container = (activity.application as MessagesApplication).container
                return FavoritesViewModelFactory(container.repository)
            }

            12 -> {
                val database = target as AppDatabase_Impl

                return DatabaseHolder(database)
            }

            13 -> {
                val statement = target as t0.I
                val roomSQLiteQuery = statement.b()
                val roomDatabase = statement.a

                roomDatabase.a()
                roomDatabase.b()

                val query = roomDatabase.i().S().r(roomSQLiteQuery)

                return query
            }

            14 -> return target
            15 -> {
                val factory = target as f4.l_2
                // ":memory:" is SQLite's name for a private in-memory database that is not stored
                // in a file.
                return factory.c(":memory:")
            }

            16 -> {
                val fragment = target as FavoriteMessagesFragment
                val container = (fragment.I().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.repository)
            }

            17 -> {
                val fragment = target as MessageFragment
                val container = (fragment.I().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.repository)
            }

            else -> {
                // Every kind not matched above, including negative values and those above 17, is
                // treated as a PrivacyPolicyFragment.
                val fragment = target as PrivacyPolicyFragment
                val container = (fragment.I().application as MessagesApplication).container
                return FavoritesViewModelFactory(container.repository)
            }
        }
    }
}
