/*
 * Applies a single argument to a target chosen by kind. The cases update fragment lists, fill or
 * describe serial descriptors, format a collection element, build a navigation entry observer, and
 * pass values to a state holder or a database holder. The cases that only act return Unit. Kind 3,
 * kind 5, kind 6, kind 9 and kind 10 return a computed value instead. Kind 0 and the default case
 * rebuild a RecyclerView adapter on each call. ViewUpdater uses kind 6 for the navigator's entry
 * observers.
 */
package app.ui.support;

import adapters.MessageAdapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import animations.ViewEffects;

import bindings.FragmentWelcomeBinding;

import callbacks.ActivityCallback;
import callbacks.FragmentCallback;

import kotlin.collections.AbstractCollection;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;

import data.DatabaseHolder;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

import events.FlagEvent;

import kotlin.jvm.functions.Function1;

import handlers.MessageClickHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.MatchGroupCollection;

import androidx.navigation.fragment.FragmentNavigator;

import androidx.navigation.NavBackStackEntry;

import observers.EntryObserver;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import kotlinx.serialization.PolymorphicSerializer;

import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.TripleSerializer;

import androidx.sqlite.db.SupportSQLiteDatabase;

import state.StateHolder;

public final class ListUiUpdater implements Function1 {
    // Kind 0: WelcomeFragment fragment
    // Kind 1: PolymorphicSerializer serializer
    // Kind 2: ObjectSerializer serializer
    // Kind 3: SerialDescriptor descriptor
    // Kind 4: TripleSerializer serializer
    // Kind 5: AbstractCollection collection
    // Kind 6: FragmentNavigator host
    // Kind 7: ActivityCallback callback
    // Kind 8: DatabaseHolder holder
    // Kind 9: RoomDatabase factory
    // Kind 10: MatchGroupCollection groups
    // Other kinds: FavoriteMessagesFragment fragment
    public final int kind;
    public final Object target;

    /**
     * The target is stored untyped. Each case casts it to the type its kind expects, and a wrong
     * pairing fails at invoke.
     */
    public ListUiUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit done = Unit.INSTANCE;

        switch (kind) {
            case 0:
            {
                // A null list is treated the same as an empty one in every check below.
                List records = (List) argument;

                WelcomeFragment fragment = (WelcomeFragment) target;

                FragmentWelcomeBinding binding = fragment.binding;
                // checkNotNull throws a NullPointerException if the view binding is gone. The
                // binding is re-read and re-checked before each view it touches.
                Intrinsics.checkNotNull(binding);

                RecyclerView messagesList = binding.messagesList;
                boolean noMessages = records == null || records.isEmpty();
                // The list and button show only when there are records, the subtitle only when
                // there are none.
                messagesList.setVisibility(noMessages ? View.GONE : View.VISIBLE);

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);

                MaterialButton newMessageButton = binding.newMessageButton;
                boolean noNewMessageButton = records == null || records.isEmpty();
                newMessageButton.setVisibility(noNewMessageButton ? View.GONE : View.VISIBLE);

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);

                TextView subtitle = binding.subtitle;
                boolean noSubtitle = records == null || records.isEmpty();
                subtitle.setVisibility(noSubtitle ? View.VISIBLE : View.GONE);

                boolean isNotEmpty = !(records == null || records.isEmpty());
                // With no records, the old adapter and click listener stay attached but hidden.
                // Otherwise a new adapter and listener replace them on every update.
                if (isNotEmpty) {
                    MessageAdapter adapter = new MessageAdapter(0, records);
                    adapter.clickHandler = new MessageClickHandler(fragment);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);

                    RecyclerView recyclerView = binding.messagesList;
                    recyclerView.setAdapter(adapter);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);

                    MaterialButton button = binding.newMessageButton;
                    // Kind 1 falls to the default branch of NavClickListener, which navigates to
                    // the preferences destination.
                    View.OnClickListener listener = new NavClickListener(fragment, 1);
                    button.setOnClickListener(listener);
                }
                break;
            }
            case 1: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");

                // The polymorphic shape has two elements: a string "type" followed by a "value".
                descriptorBuilder.element("type", StringSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);

                PolymorphicSerializer serializer = (PolymorphicSerializer) target;

                SerialKind kind = SerialKind.CONTEXTUAL.INSTANCE;
                // The value descriptor is contextual and has no elements. For base class Message
                // its name is "kotlinx.serialization.Polymorphic<Message>".
                SerialDescriptor valueDescriptor = SerialDescriptorsKt.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + '>',
                        kind, new SerialDescriptor[0], builder -> Unit.INSTANCE);

                descriptorBuilder.element("value", valueDescriptor, CollectionsKt.emptyList(), false);
                break;
            }
            case 2: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                ((ObjectSerializer) target).getClass();
                break;
            }
            case 3: {
                // Describes one element as "name: serial name". For example, an element "id" of
                // type Int gives "id: kotlin.Int".
                int index = (Integer) argument;
                SerialDescriptor descriptor = (SerialDescriptor) target;
                return descriptor.getElementName(index) + ": "
                        + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 4: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildClassSerialDescriptor");

                // The three element serializers are private; their descriptors are the triple
                // descriptor's elements 0, 1 and 2.
                TripleSerializer tripleSerializer = (TripleSerializer) target;
                // The element names first, second and third are fixed. Each element reuses the
                // descriptor at the same position in the triple's own descriptor.
                descriptorBuilder.element("first", tripleSerializer.getDescriptor().getElementDescriptor(0), CollectionsKt.emptyList(), false);
                descriptorBuilder.element("second", tripleSerializer.getDescriptor().getElementDescriptor(1), CollectionsKt.emptyList(), false);
                descriptorBuilder.element("third", tripleSerializer.getDescriptor().getElementDescriptor(2), CollectionsKt.emptyList(), false);
                break;
            }
            case 5: {
                // Compares by identity, so a collection that contains itself prints that element
                // as "(this Collection)" rather than recursing.
                return argument == (AbstractCollection) target ? "(this Collection)" : String.valueOf(argument);
            }
            case 6: {
                NavBackStackEntry entry = (NavBackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry, "entry");
                // Each call builds a new observer tied to this navigator and the given back stack
                // entry.
                return new EntryObserver((FragmentNavigator) target, entry);
            }
            case 7: {
                Boolean flag = (Boolean) argument;
                // The event carries the flag to the state holder.
                FlagEvent event = new FlagEvent(flag);
                ((StateHolder) ((ActivityCallback) target).stateHolder).update(event);
                break;
            }
            case 8: {
                SupportSQLiteDatabase wrappedDb = (SupportSQLiteDatabase) argument;
                Intrinsics.checkNotNullParameter(wrappedDb, "db");
                ((DatabaseHolder) target).database = wrappedDb;
                break;
            }
            case 9: {
                DatabaseConfiguration config = (DatabaseConfiguration) argument;
                // The config is only checked for null. The helper returned comes from the database
                // itself.
                Intrinsics.checkNotNullParameter(config, "config");
                // createOpenHelper(config) is protected; the database's open helper is its result.
                return ((RoomDatabase) target).getOpenHelper();
            }
            case 10: {
                int groupIndex = (Integer) argument;
                // Returns the group at that index, which is null for a group that did not take
                // part in the match.
                return ((MatchGroupCollection) target).get(groupIndex);
            }
            default: {
                List favorites = (List) argument;
                // An empty or null favorites list leaves the subtitle, list and layout unchanged.
                if (favorites != null && !favorites.isEmpty()) {
                    FavoriteMessagesFragment fragment = (FavoriteMessagesFragment) target;
                    TextView subtitle = fragment.binding.favoritesSubtitle;
                    // A format string that takes the favorite count.
                    String subtitleText = fragment.getString(R.string.favorites_count);
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "getString(...)");
                    // Fills the favorite count into the format, using the default locale.
                    subtitleText = String.format(subtitleText, favorites.size());

                    subtitle.setText(subtitleText);

                    // Load favorite messages
                    MessageAdapter adapter = new MessageAdapter(0, favorites);
                    adapter.clickHandler = new FragmentCallback(fragment);

                    // Compute dynamic number of columns to be set in RecyclerView
                    Context context = fragment.requireContext();
                    RecyclerView recyclerView = fragment.binding.favoritesList;
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int recyclerviewWidth = recyclerView.getWidth();
                    // Each column needs 200 dp. For example, a density of 2.75 gives 550 px per
                    // column, and a 1080 px wide list gives 1080 / 550 ≈ 1.96, which rounds to 2
                    // columns.
                    float requiredWidth = 200 * displayMetrics.density;
                    // A list that has not been laid out yet reports width 0, so the screen width
                    // is used instead.
                    float columns = (recyclerviewWidth == 0
                            ? displayMetrics.widthPixels
                            : recyclerView.getWidth()) /
                            requiredWidth;
                    // NaN arises only from 0 / 0, that is when both widths and the required width
                    // are 0. It is rejected rather than rounded.
                    if (Float.isNaN(columns)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }

                    int rounded = Math.round(columns);
                    // Narrow lists are kept at one column. For example, 200 / 550 ≈ 0.36 rounds to
                    // 0 and is raised to 1.
                    if (rounded < 1) {
                        rounded = 1;
                    }
                    columns = rounded;

                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                            (int) columns, StaggeredGridLayoutManager.VERTICAL);

                    recyclerView = fragment.binding.favoritesList;
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                    // Show updated UI
                    subtitle = fragment.binding.favoritesSubtitle;
                    // The subtitle and list are revealed only after the adapter and layout manager
                    // are in place.
                    ViewEffects.reveal(subtitle);
                    recyclerView = fragment.binding.favoritesList;
                    ViewEffects.reveal(recyclerView);
                }
            }
        }
        // Every case that breaks, or falls out of the default branch, returns Unit.
        return done;
    }
}
