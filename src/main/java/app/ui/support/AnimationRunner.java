package app.ui.support;

import android.view.View;
import android.widget.TextView;

import animations.ViewEffects;

import binding.ActivityMainBinding;

import collections.ArrayHelpers;
import collections.EmptyMap;
import collections.MapAccess;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import core.Unit;

import descriptors.SerialDescriptor;
import descriptors.SerialKinds;

import functions.ValueSupplier;

import internal.Intrinsics;
import internal.ObjectRef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import json.Json;
import json.JsonConfiguration;
import json.JsonNames;

import jsonnames.JsonNamingChecks;

import messagebinding.MessageBinding;

import serialization.SerializationException;

import serializers.EnumDescriptor;
import serializers.EnumSerializer;
import serializers.GeneratedDescriptor;

/**
 * Supplier whose kind picks the branch and the types of target and payload, as listed below.
 */
public final class AnimationRunner implements ValueSupplier {
    // Kind 0: WelcomeFragment target, ArrayList of views as payload
    // Kind 1: EnumSerializer target, serial name as payload
    // Kind 2: SerialDescriptor target, Json payload
    // Other kinds: MessageFragment target, ObjectRef holding the views as payload
    public final int kind;
    public final Object target;
    public final Object payload;

    public AnimationRunner(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.target = owner;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0: {
                WelcomeFragment owner = (WelcomeFragment) target;
                // The callback may arrive after the fragment is detached; then nothing is touched.
                if (owner.isAdded()) {
                    ArrayList<View> views = (ArrayList<View>) payload;
                    int requiredCount = views.size();
                    int index = 0;
                    for (int i = 0; i < requiredCount; i++) {
                        View newMessageLetter = views.get(i);
                        int letterIndex = index++;
                        // Guards the running index against int overflow past Integer.MAX_VALUE.
                        if (letterIndex < 0) {
                            ArrayHelpers.throwIndexOverflow();
                            throw null;
                        }
                        // Staggers the letters 150 ms apart: 0, 150, 300 ms and so on.
                        ViewEffects.animateIn(newMessageLetter, letterIndex * 150L, 3);
                    }

                    ActivityMainBinding binding = owner.binding;
                    if (binding != null) {
                        ((TextView) binding.welcomeTitle).setShadowLayer(1.0f, 1.0f, 1.0f, -16777216);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                EnumSerializer descriptor = (EnumSerializer) target;
                descriptor.getClass();
                String name = (String) payload;
                int variantCount = descriptor.values.length;
                // One element per enum constant, in declaration order, named by name().
                GeneratedDescriptor enumDescriptor = new EnumDescriptor(name, variantCount);
                for (Enum variant : descriptor.values) {
                    enumDescriptor.addElement(variant.name(), false);
                }
                return enumDescriptor;
            }
            case 2: {
                // Maps each alternative JSON name to its element index; insertion order follows
                // the elements.
                Map names = new LinkedHashMap<>();
                Json config = (Json) payload;
                JsonConfiguration namingStrategy = config.configuration;
                SerialDescriptor serialDescriptor = (SerialDescriptor) target;
                JsonNamingChecks.validateNaming(serialDescriptor, config);
                int index = 0;
                int elementsCount = serialDescriptor.getElementsCount();
                while (true) {
                    if (index >= elementsCount) {
                        if (names.isEmpty()) {
                            // An element set without any alternative names yields the shared empty
                            // map.
                            names = EmptyMap.INSTANCE;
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

                        // Only an element with exactly one JsonNames annotation contributes names.
                        if (result.size() != 1) {
                            result = null;
                        }
                        if (result != null) {
                            Object nameObject = result.get(0);
                            JsonNames shortenedNames = (JsonNames) nameObject;
                            String[] alternativeNames = shortenedNames.names();
                            if (alternativeNames != null) {
                                int namesCount = alternativeNames.length;
                                for (int i = 0; i < namesCount; i++) {
                                    String alternativeName = alternativeNames[i];
                                    String elementKind = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKinds.ENUM) ?
                                            "enum value" : "property";

                                    // A name may map to only one element; a repeat, even on a
                                    // different element, throws SerializationException naming both
                                    // elements.
                                    if (!names.containsKey(alternativeName)) {
                                        names.put(alternativeName, elementIndex);
                                    } else {
                                        int oldNameIndex = ((Number) MapAccess.getValue(alternativeName, names)).intValue();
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
                MessageFragment owner = (MessageFragment) target;
                if (owner.isAdded()) {
                    ObjectRef buttons = (ObjectRef) payload;
                    int index = 0;
                    for (Object item : (Iterable) buttons.element) {
                        int itemIndex = index++;
                        if (itemIndex < 0) {
                            ArrayHelpers.throwIndexOverflow();
                            throw null;
                        }

                        View button = (View) item;
                        // Buttons come in 100 ms apart, faster than the welcome letters.
                        ViewEffects.animateIn(button, itemIndex * 100L, 3);
                    }

                    MessageBinding binding = owner.binding;
                    if (binding != null) {
                        ((TextView) binding.messageText).setShadowLayer(1.0f, 1.0f, 1.0f, -16777216);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
