/*
 * Runs one of four jobs chosen by kind when invoked with no argument. Kind 0 staggers the entrance
 * of the welcome views and then shadows the title. Kind 1 builds an enum descriptor, and kind 2
 * builds a map from alternative JSON names to element indexes. Any other kind staggers the message
 * buttons and then shadows the message text. The two fragment jobs do nothing unless the fragment
 * is added, and both return Unit. ViewUpdater kind 0 creates a kind 0 runner and passes it to
 * ViewEffects.animateText as its callback.
 */
package app.ui.support;

import android.graphics.Color;
import android.view.View;

import animations.ViewEffects;

import bindings.FragmentWelcomeBinding;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import kotlin.Unit;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;

import kotlinx.serialization.json.internal.JsonNamesMapKt;

import databinding.MessageBinding;

import kotlinx.serialization.SerializationException;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AnimationRunner implements Function0 {
    // Kind 0: WelcomeFragment target, ArrayList of views as payload
    // Kind 1: EnumSerializer target, serial name as payload
    // Kind 2: SerialDescriptor target, Json payload
    // Other kinds: MessageFragment target, ObjectRef holding the views as payload
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Nothing checks that kind matches the types of owner and payload. A mismatched pair only
     * fails as a ClassCastException inside invoke.
     */
    public AnimationRunner(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.target = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                WelcomeFragment owner = (WelcomeFragment) target;
                // When the fragment is not added, the whole branch is skipped, so no view animates
                // and the shadow is left unchanged.
                if (owner.isAdded()) {
                    ArrayList<View> views = (ArrayList<View>) payload;
                    int viewCount = views.size();
                    int index = 0;
                    // The size is read once before the loop, so the loop covers exactly the views
                    // present when it starts.
                    for (int i = 0; i < viewCount; i++) {
                        View view = views.get(i);
                        int viewIndex = index++;
                        // The index starts at 0 and only rises, so it turns negative only after
                        // int overflow. throwIndexOverflow throws in that case, and the throw null
                        // after it is never reached.
                        if (viewIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Staggers the views 150 ms apart: 0, 150, 300 ms and so on.
                        ViewEffects.animateIn(view, viewIndex * 150L);
                    }

                    // The binding can be null even while the fragment is added. The animations
                    // above have already started, and only the shadow step is skipped.
                    FragmentWelcomeBinding binding = owner.binding;
                    if (binding != null) {
                        // Draws a black shadow with radius 1, offset 1 right and 1 down.
                        binding.title.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                EnumSerializer serializer = (EnumSerializer) target;
                String name = (String) payload;
                // The constants (a private field) are read through the serializer's public descriptor.
                SerialDescriptor values = serializer.getDescriptor();
                int variantCount = values.getElementsCount();
                // The payload becomes the descriptor's serial name, and the constant count becomes
                // its element count.
                PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor(name, variantCount);
                for (int i = 0; i < variantCount; i++) {
                    // The false flag marks every constant as a required element.
                    enumDescriptor.addElement(values.getElementName(i), false);
                }
                return enumDescriptor;
            }
            case 2: {
                // LinkedHashMap keeps the alternative names in the order in which the elements
                // declare them.
                Map names = new LinkedHashMap<>();
                Json config = (Json) payload;
                SerialDescriptor serialDescriptor = (SerialDescriptor) target;
                JsonNamesMapKt.namingStrategy(serialDescriptor, config);
                int index = 0;
                int elementsCount = serialDescriptor.getElementsCount();
                while (true) {
                    if (index >= elementsCount) {
                        // When no element declares alternative names, the shared empty map is
                        // returned in place of the new LinkedHashMap.
                        if (names.isEmpty()) {
                            names = MapsKt.emptyMap();
                        }
                        return names;
                    } else {
                        int elementIndex = index++;
                        Iterable annotations = serialDescriptor.getElementAnnotations(elementIndex);
                        ArrayList result = new ArrayList();
                        for (Object o : annotations) {
                            if (o instanceof JsonNames) {
                                result.add(o);
                            }
                        }

                        // Only elements with exactly one JsonNames annotation count. An element
                        // with none, or with several, is skipped.
                        if (result.size() != 1) {
                            result = null;
                        }
                        if (result != null) {
                            JsonNames jsonNames = (JsonNames) result.get(0);
                            String[] alternativeNames = jsonNames.names();
                            if (alternativeNames != null) {
                                int namesCount = alternativeNames.length;
                                for (int i = 0; i < namesCount; i++) {
                                    String alternativeName = alternativeNames[i];
                                    // The label is only used in the error message below. It reads
                                    // "enum value" for enum descriptors and "property" for any
                                    // other kind.
                                    String elementKind = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.ENUM.INSTANCE) ?
                                            "enum value" : "property";

                                    // The first element to claim a name keeps it, and a later
                                    // claim throws. For example, if element 0 "id" lists "key" and
                                    // element 1 "code" also lists "key", the map gets key→0 and
                                    // then fails at element 1 with "The suggested name 'key' for
                                    // property code is already one of the names for property id in
                                    // …".
                                    if (!names.containsKey(alternativeName)) {
                                        names.put(alternativeName, elementIndex);
                                    } else {
                                        // The index stored for this name identifies the element
                                        // that claimed it first, and its name is used in the
                                        // message.
                                        int oldNameIndex = ((Number) MapsKt.getValue(names, alternativeName)).intValue();
                                        String elementName = serialDescriptor.getElementName(elementIndex);
                                        String oldElementName = serialDescriptor.getElementName(oldNameIndex);
                                        String message =
                                                "The suggested name '" +
                                                        alternativeName +
                                                        "' for " +
                                                        elementKind +
                                                        ' ' +
                                                        elementName +
                                                        " is already one of the names for " +
                                                        elementKind +
                                                        ' ' +
                                                        oldElementName +
                                                        " in " +
                                                        serialDescriptor;
                                        Intrinsics.checkNotNullParameter(message, "message");
                                        throw new SerializationException(message);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            default: {
                // This branch has the same shape as kind 0, but the buttons come from an ObjectRef
                // that is read when invoked, with a 100 ms step.
                MessageFragment owner = (MessageFragment) target;
                if (owner.isAdded()) {
                    ObjectRef buttons = (ObjectRef) payload;
                    int index = 0;
                    // The list is taken from the reference at invoke time. A list assigned to
                    // element after this runner was built is therefore the one animated.
                    for (Object item : (Iterable) buttons.element) {
                        int itemIndex = index++;
                        if (itemIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        View button = (View) item;
                        // Buttons come in 100 ms apart, faster than the welcome views.
                        ViewEffects.animateIn(button, itemIndex * 100L);
                    }

                    // A null binding skips only the shadow; the button animations have already
                    // started.
                    MessageBinding binding = owner.binding;
                    if (binding != null) {
                        binding.messageText.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
