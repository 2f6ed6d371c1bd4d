package app.ui.support;

import adapters.MessageAdapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import animations.ViewEffects;

import binding.ActivityMainBinding;

import callbacks.ActivityCallback;
import callbacks.FragmentCallback;

import collections.BaseCollection;

import com.prinevex.krasoft.amessageforyou.MainActivity;
import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;
import com.google.android.material.button.MaterialButton;

import core.Unit;

import data.DatabaseHolder;

import descriptors.DescriptorBuilder;
import descriptors.SerialDescriptor;
import descriptors.SerialKinds;

import events.FlagEvent;

import functions.UnaryFunction;

import handlers.MessageClickHandler;

import internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import matching.MatchGroups;

import navfragment.FragmentPageNavigator;

import navigation.FragmentNavigator;

import navstack.BackStackEntry;

import observers.EntryObserver;

import room.DatabaseConfiguration;
import room.DatabaseFactory;

import serialization.PolymorphicSerializer;

import serializers.ObjectSerializer;
import serializers.StringSerializer;
import serializers.TripleSerializer;

import sqlite.SupportDatabase;

import state.StateHolder;

/**
 * Single function type shared by unrelated call sites; the comment table below gives the target
 * type each kind expects, and a mismatch throws ClassCastException.
 */
public final class ListUiUpdater implements UnaryFunction {
    // Kind 0: WelcomeFragment fragment
    // Kind 1: PolymorphicSerializer serializer
    // Kind 2: ObjectSerializer serializer
    // Kind 3: SerialDescriptor descriptor
    // Kind 4: TripleSerializer serializer
    // Kind 5: BaseCollection collection
    // Kind 6: FragmentPageNavigator host
    // Kind 7: ActivityCallback callback
    // Kind 8: DatabaseHolder holder
    // Kind 9: DatabaseFactory factory
    // Kind 10: MatchGroups groups
    // Other kinds: FavoriteMessagesFragment fragment
    public final int kind;
    public final Object target;

    public ListUiUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every branch that has no value of its own returns Unit.
        Unit done = Unit.INSTANCE;

        switch (kind) {
            case 0:
            {
                List records = (List) argument;

                WelcomeFragment fragment = (WelcomeFragment) target;

                ActivityMainBinding binding = fragment.binding;
                // The binding is read again before each use, and each read must be non-null, so
                // this must only run while the view exists.
                Intrinsics.checkNotNull(binding);

                RecyclerView messagesList = (RecyclerView) binding.messagesList;
                boolean noMessages = records == null || records.isEmpty();
                // 8 is View.GONE and 0 is View.VISIBLE: the list and button show only when there
                // are records, the subtitle only when there are none.
                messagesList.setVisibility(noMessages ? 8 : 0);

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);

                MaterialButton newMessageButton = (MaterialButton) binding.newMessageButton;
                boolean noNewMessageButton = records == null || records.isEmpty();
                newMessageButton.setVisibility(noNewMessageButton ? 8 : 0);

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);

                TextView subtitle = (TextView) binding.subtitle;
                boolean noSubtitle = records == null || records.isEmpty();
                subtitle.setVisibility(noSubtitle ? 0 : 8);

                boolean isNotEmpty = !(records == null || records.isEmpty());
                // A null or empty list keeps the old adapter and click listener in place.
                if (isNotEmpty) {
                    MessageAdapter adapter = new MessageAdapter(0, records);
                    adapter.clickHandler = new MessageClickHandler(1, fragment);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);

                    RecyclerView recyclerView = (RecyclerView) binding.messagesList;
                    recyclerView.setAdapter(adapter);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);

                    MaterialButton button = (MaterialButton) binding.newMessageButton;
                    // Kind 1 navigates to the preferences screen.
                    View.OnClickListener listener = new NavClickListener(fragment, 1);
                    button.setOnClickListener(listener);
                }
                break;
            }
            case 1: {
                DescriptorBuilder productStatusDescriptor = (DescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(productStatusDescriptor, "$this$buildSerialDescriptor");

                DescriptorBuilder.element(productStatusDescriptor, "type", StringSerializer.descriptor);

                PolymorphicSerializer serializer = (PolymorphicSerializer) target;

                SerialKinds kind = SerialKinds.CONTEXTUAL;
                // The value element is contextual, named after the base class, for example
                // "kotlinx.serialization.Polymorphic<Message>".
                SerialDescriptor valueDescriptor = FragmentNavigator.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + '>',
                        kind, new SerialDescriptor[0]);

                DescriptorBuilder.element(productStatusDescriptor, "value", valueDescriptor);
                break;
            }
            case 2: {
                DescriptorBuilder summaryDescriptor = (DescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(summaryDescriptor, "$this$buildSerialDescriptor");
                ((ObjectSerializer) target).getClass();
                break;
            }
            case 3: {
                int index = (Integer) argument;
                SerialDescriptor descriptor = (SerialDescriptor) target;
                // Builds a label such as "text: kotlin.String" for one element; an index outside
                // the descriptor's range fails in the descriptor.
                return descriptor.getElementName(index) + ": "
                        + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 4: {
                DescriptorBuilder productStatusDescriptor = (DescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(productStatusDescriptor, "$this$buildClassSerialDescriptor");

                TripleSerializer product = (TripleSerializer) target;
                DescriptorBuilder.element(productStatusDescriptor, "first", product.first.getDescriptor());
                DescriptorBuilder.element(productStatusDescriptor, "second", product.second.getDescriptor());
                DescriptorBuilder.element(productStatusDescriptor, "third", product.third.getDescriptor());
                break;
            }
            case 5: {
                // Identity check keeps a collection that contains itself from printing itself
                // without end.
                return argument == (BaseCollection) target ? "(this Collection)" : String.valueOf(argument);
            }
            case 6: {
                BackStackEntry entry = (BackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry, "entry");
                return new EntryObserver(1, (FragmentPageNavigator) target, entry);
            }
            case 7: {
                Boolean isAnyRecordAdded = (Boolean) argument;
                // Read but unused; the event carries the flag to the state holder.
                int i = MainActivity.state;
                FlagEvent message = new FlagEvent(isAnyRecordAdded);
                ((StateHolder) ((ActivityCallback) target).stateHolder).update(message);
                break;
            }
            case 8: {
                SupportDatabase wrappedDb = (SupportDatabase) argument;
                Intrinsics.checkNotNullParameter(wrappedDb, "db");
                ((DatabaseHolder) target).database = wrappedDb;
                break;
            }
            case 9: {
                DatabaseConfiguration preferencesKey = (DatabaseConfiguration) argument;
                Intrinsics.checkNotNullParameter(preferencesKey, "config");
                return ((DatabaseFactory) target).create(preferencesKey);
            }
            case 10: {
                int requestCode = (Integer) argument;
                return ((MatchGroups) target).group(requestCode);
            }
            default: {
                List favorites = (List) argument;
                // A null or empty list leaves the favorites screen as it was, with nothing
                // revealed.
                if (favorites != null && !favorites.isEmpty()) {
                    FavoriteMessagesFragment fragment = (FavoriteMessagesFragment) target;
                    TextView subtitle = (TextView) fragment.binding.favoritesSubtitle;
                    // String resource id of a format string that takes the favorite count.
                    int subtitleFormatId = 2131951705;

                    String subtitleText = fragment.getString(subtitleFormatId);
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "getString(...)");
                    subtitleText = String.format(subtitleText,
                            Arrays.copyOf(new Object[]{Integer.valueOf(favorites.size())}, 1));

                    subtitle.setText(subtitleText);

                    // Load favorite messages
                    MessageAdapter adapter = new MessageAdapter(0, favorites);
                    adapter.clickHandler = new FragmentCallback(27, fragment);

                    // Compute dynamic number of columns to be set in RecyclerView
                    Context context = fragment.requireContext();
                    RecyclerView recyclerView = (RecyclerView) fragment.binding.favoritesList;
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int recyclerviewWidth = recyclerView.getWidth();
                    // Each column wants 200 dp; for example 1080 px wide at density 2.625 gives
                    // 1080 / 525 ≈ 2.06, rounded to 2 columns.
                    float requiredWidth = 200 * displayMetrics.density;
                    // Width is 0 before the first layout pass, so the screen width stands in.
                    float concurrentFavoritesColumns = (recyclerviewWidth == 0
                            ? displayMetrics.widthPixels
                            : recyclerView.getWidth()) /
                            requiredWidth;
                    // NaN comes only from 0 / 0, that is a zero width with zero density.
                    if (Float.isNaN(concurrentFavoritesColumns)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }

                    int rounded = Math.round(concurrentFavoritesColumns);
                    // At least one column, so narrow screens still get a valid grid.
                    if (rounded < 1) {
                        rounded = 1;
                    }
                    concurrentFavoritesColumns = rounded;

                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                            (int) concurrentFavoritesColumns);

                    recyclerView = (RecyclerView) fragment.binding.favoritesList;
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                    // Show updated UI
                    TextView subtitle2 = (TextView) fragment.binding.favoritesSubtitle;
                    ViewEffects.reveal(subtitle2);
                    recyclerView = (RecyclerView) fragment.binding.favoritesList;
                    ViewEffects.reveal(recyclerView);
                }
            }
        }
        return done;
    }
}
