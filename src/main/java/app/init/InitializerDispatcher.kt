/*
 * Each instance runs one of many small single-argument operations, chosen by the id it was built
 * with; the id is its only state, so an instance can be reused. The operations cover several
 * areas: element descriptors for JSON serialization, JSON entry text and JSON configuration,
 * unwrapping Contexts, walking navigation graphs and view parents, creating view models from
 * CreationExtras, and reading favorite messages through SQLite statements. Some branches return a
 * value that callers can feed straight back in, so repeated calls walk a chain until null.
 */
package app.init

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.link.ui.LinkViewModel
import app.message.ui.MessageViewModel
import app.messages.FavoriteMessage
import app.serialization.DescriptorSupplier
import com.prinevex.krasoft.amessageforyou.MessagesApplication
import com.prinevex.krasoft.amessageforyou.R
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Single-argument function whose behaviour is selected by [id].
 */
class InitializerDispatcher(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Each branch casts o with as, so an argument of the wrong type for the id throws
     * ClassCastException; any id outside 0 to 24, negative ones included, falls to the last
     * branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                // Element descriptors of the JSON element hierarchy
                val builder = o as ClassSerialDescriptorBuilder
                // Elements are indexed in the order they are added, so this order fixes indexes 0
                // to 4 of the built descriptor.
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorSupplier(2)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorSupplier(3)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorSupplier(4)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorSupplier(5)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorSupplier(6)))
                // The Unit result suits a block that only mutates its receiver.
                Unit
            }
            1 -> {
                // Formats one JSON object entry as "key":value
                val entry = o as Map.Entry<*, *>
                // Example: key a with value JsonPrimitive(1) gives "a":1, with the key quoted; a
                // non-String key or a non-JsonElement value throws ClassCastException.
                val key = entry.key as String
                val value = entry.value as JsonElement
                // The key is printed as a JSON string (printQuoted is library-internal; a string
                // JsonPrimitive prints through it), adding the surrounding quotes and escapes,
                // while the value is appended in its own string form.
                buildString {
                    append(JsonPrimitive(key))
                    append(':')
                    append(value)
                }
            }
            2 -> {
                // Unwraps one layer only: a ContextWrapper yields its base context and any other
                // Context yields null, so repeated calls walk down the wrapper chain and end with
                // null.
                val context = o as Context
                (context as? ContextWrapper)?.baseContext
            }
            3 -> {
                val context = o as Context
                (context as? ContextWrapper)?.baseContext
            }
            4 -> {
                // NavControllerViewModel is library-internal: the public factory makes the same new
                // instance.
                ViewModelProvider.NewInstanceFactory().create(
                    Class.forName("androidx.navigation.NavControllerViewModel").asSubclass(ViewModel::class.java),
                    o as CreationExtras
                )
            }
            5 -> {
                val context = o as Context
                (context as? ContextWrapper)?.baseContext
            }
            6 -> {
                val context = o as Context
                // Gives the context itself when it is an Activity, otherwise null.
                context as? Activity
            }
            7 -> {
                val destination = o as NavDestination
                // Null for the root graph, so repeated calls climb to the top of the graph tree.
                destination.parent
            }
            8 -> {
                // Descends into the start destination of a nested graph
                val destination = o as NavDestination
                // Example: a graph whose start destination is itself a graph yields that inner
                // graph, so repeated calls reach the first non-graph destination; a plain
                // destination yields null.
                if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
            }
            9 -> {
                val view = o as View
                // Gives null once the parent is no longer a View, as at the root of the hierarchy,
                // which ends the walk.
                view.parent as? View
            }
            10 -> {
                // The controller is stored in the view tag, either directly or weakly referenced
                val view = o as View
                // With a WeakReference the result is null after the controller has been collected;
                // any other tag, or none, also gives null.
                when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }
            }
            11 -> {
                // ClearEntryStateViewModel is library-internal: the public factory makes the same new
                // instance.
                ViewModelProvider.NewInstanceFactory().create(
                    Class.forName("androidx.navigation.fragment.FragmentNavigator\$ClearEntryStateViewModel")
                        .asSubclass(ViewModel::class.java),
                    o as CreationExtras
                )
            }
            12 -> {
                val extras = o as CreationExtras
                // NavBackStackEntry's SavedStateViewModel is private; it only wraps this handle.
                extras.createSavedStateHandle()
            }
            13 -> {
                // Parent graph only when the destination is its start destination
                val destination = o as NavDestination
                val parent = destination.parent
                // Example: a destination with id 7 in a graph whose start destination id is 7
                // yields that graph; with start id 3 it yields null, so repeated calls climb only
                // while each level is its parent's start.
                if (parent == null || parent.startDestinationId != destination.id) null else parent
            }
            14 -> {
                val destination = o as NavDestination
                val parent = destination.parent
                if (parent == null || parent.startDestinationId != destination.id) null else parent
            }
            15 -> {
                val destination = o as NavDestination
                // The Int id comes back boxed, since the return type is Any?.
                destination.id
            }
            16 -> {
                val builder = o as JsonBuilder
                // explicitNulls writes null properties out as null, and ignoreUnknownKeys lets
                // decoding skip JSON keys that have no matching property.
                builder.explicitNulls = true
                builder.ignoreUnknownKeys = true
                Unit
            }
            17 -> {
                val connection = o as SQLiteConnection
                // Reads only the five rows with the highest ids, newest first.
                val statement = connection.prepare("SELECT * FROM favorite_messages ORDER BY id DESC LIMIT 5")
                try {
                    // Columns are found by name because SELECT * fixes no order; a missing column
                    // throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val messageIndex = getColumnIndexOrThrow(statement, "message")
                    val list = ArrayList<FavoriteMessage>()
                    // step gives false after the last row, so an empty table yields an empty list.
                    while (statement.step()) {
                        // The id is read as Long and narrowed to Int, so values outside the Int
                        // range wrap.
                        val messageId = statement.getLong(idIndex).toInt()
                        val title = statement.getText(titleIndex)
                        val message = statement.getText(messageIndex)
                        list.add(FavoriteMessage(messageId, title, message))
                    }
                    list
                } finally {
                    // Runs even when a column lookup or row read throws, so the statement is
                    // always closed.
                    statement.close()
                }
            }
            18 -> {
                val connection = o as SQLiteConnection
                // Same row mapping as id 17, but with no limit, so it reads every row.
                val statement = connection.prepare("SELECT * FROM favorite_messages ORDER BY id DESC")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val messageIndex = getColumnIndexOrThrow(statement, "message")
                    val list = ArrayList<FavoriteMessage>()
                    while (statement.step()) {
                        val messageId = statement.getLong(idIndex).toInt()
                        val title = statement.getText(titleIndex)
                        val message = statement.getText(messageIndex)
                        list.add(FavoriteMessage(messageId, title, message))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val builder = o as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = true
                Unit
            }
            20 -> {
                val statement = o as SQLiteStatement
                // Steps once and returns whether a row was produced.
                statement.step()
            }
            21 -> {
                // Collects the first column of every row as an int
                val statement = o as SQLiteStatement
                buildList<Int> {
                    while (statement.step()) {
                        // Each value is narrowed from Long to Int; no rows gives an empty list.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            22 -> {
                // Random value in [65536, Int.MAX_VALUE)
                Random.nextInt(2147418112) + 65536
            }
            // True only for null, whatever the id of the caller.
            23 -> o == null
            24 -> {
                val extras = o as CreationExtras
                // APPLICATION_KEY must be present in the extras; without it the cast of null to
                // MessagesApplication throws.
                val container = (extras[APPLICATION_KEY] as MessagesApplication).container
                MessageViewModel(
                    container.getMessageRepository(),
                    container.getFavoritesRepository(),
                    extras.createSavedStateHandle()
                )
            }
            else -> {
                val extras = o as CreationExtras
                // Reached by id 25 and by every other id not matched above.
                val linkRepository = (extras[APPLICATION_KEY] as MessagesApplication).container.getLinkRepository()
                LinkViewModel(linkRepository)
            }
        }
    }
}
