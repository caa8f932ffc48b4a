/*
 * Lets the user pick an item id from a searchable, scrolling list and hands it to a callback. The
 * constructor collects every item in class_7923.field_41178 except class_1802.field_8162 and sorts
 * them once by lowercase name. Each change to the search field rebuilds the list from that sorted
 * copy. Choosing an entry passes its id string to onSelect and then returns to parent, while
 * Cancel returns without calling onSelect.
 */
package io.github.talnorel.claimtabs.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ItemSelectorScreen extends class_437 {

    private final class_437 parent;
    /**
     * Receives the chosen id string and is called only from an entry's button, never on Cancel.
     */
    private final Consumer<String> onSelect;
    private class_342 searchField;
    private ItemList itemList;

    /**
     * Sorted once per screen, so filtering keeps alphabetical order without sorting again.
     */
    private final List<class_1792> allItems;

    public ItemSelectorScreen(class_437 parent, Consumer<String> onSelect) {
        super(class_2561.method_43470("Select Display Icon"));
        this.parent = parent;
        this.onSelect = onSelect;

        this.allItems = new ArrayList<>();
        class_7923.field_41178.forEach(item -> {
            if (item != class_1802.field_8162) {
                allItems.add(item);
            }
        });
        allItems.sort(Comparator.comparing(item -> item.method_63680().getString().toLowerCase()));
    }

    @Override
    protected void method_25426() {
        int searchW = 300;
        searchField = new class_342(
                this.field_22793,
                this.field_22789 / 2 - searchW / 2, 28, searchW, 18,
                class_2561.method_43470("Search")
        );
        searchField.method_47404(class_2561.method_43470("Search items...").method_27692(class_124.field_1063));
        searchField.method_1880(128);
        // Each text change reruns rebuildList, which reads this same field.
        searchField.method_1863(query -> rebuildList());
        this.method_37063(searchField);

        // At height 300 the list starts at 52 and is 212 high, with 22-pixel rows, ending above
        // the Cancel button at 272.
        itemList = new ItemList(this.field_22787, this.field_22789, this.field_22790 - 88, 52, 22);
        this.method_37063(itemList);
        // Must run after both searchField and itemList exist, because rebuildList clears the list
        // and reads the field.
        rebuildList();

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20).method_46431());
    }

    private void rebuildList() {
        itemList.method_25339();
        // Trimmed and lowercased, so ' Oak' matches as 'oak'. An empty query shows every item.
        String query = searchField.method_1882().toLowerCase().trim();

        // Match the query against both the translated name and the registry id
        for (class_1792 item : allItems) {
            String translatedName = item.method_63680().getString().toLowerCase();
            // Matching also against the id means a query such as 'grass_block' can find an item
            // whose translated name differs.
            String itemId = class_7923.field_41178.method_10221(item).toString().toLowerCase();
            if (query.isEmpty() || translatedName.contains(query) || itemId.contains(query)) {
                itemList.method_25321(new ItemEntry(item));
            }
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
    }

    class ItemList extends class_4265<ItemEntry> {
        ItemList(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
        }

        @Override
        public int method_25322() {
            return 300;
        }

        @Override
        public int method_25321(ItemEntry entry) {
            return super.method_25321(entry);
        }

        @Override
        public void method_25339() {
            super.method_25339();
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    class ItemEntry extends class_4265.class_4266<ItemEntry> {
        private final class_1792 item;
        private final class_1799 stack;
        private final class_4185 selectBtn;

        ItemEntry(class_1792 item) {
            this.item = item;
            this.stack = new class_1799(item);
            String displayName = item.method_63680().getString();
            // Names over 35 characters are cut to 33 plus '...', 36 characters in all.
            if (displayName.length() > 35) {
                displayName = displayName.substring(0, 33) + "...";
            }

            this.selectBtn = class_4185.method_46430(class_2561.method_43470(displayName), b -> {
                String itemId = class_7923.field_41178.method_10221(item).toString();
                // The callback runs before leaving, so the parent's data already holds the new id
                // when the parent is shown again.
                onSelect.accept(itemId);
                ItemSelectorScreen.this.method_25419();
            }).method_46434(0, 0, 274, 20).method_46431();
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                           int mouseX, int mouseY, boolean hovered, float delta) {
            context.method_51427(stack, x, y + 1);
            selectBtn.method_48229(x + 22, y);
            // The width follows the entry each frame, leaving 22 pixels for the item drawn at the
            // left. A 300-wide entry gives a 278-wide button.
            selectBtn.method_25358(entryWidth - 22);
            selectBtn.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public List<? extends class_364> method_25396() { return List.of(selectBtn); }
        @Override
        public List<? extends class_6379> method_37025() { return List.of(selectBtn); }
    }
}
