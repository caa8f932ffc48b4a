/*
 * Edits claim tabs in a scrolling list of cards, one per tab plus an add card, and works on a copy
 * of ClaimTabsConfig's entries. Each card's text fields and icon button write straight into
 * editTabs by index. Adding or removing a tab rebuilds every card so those indices stay in step.
 * The icon button opens ItemSelectorScreen, whose callback stores the chosen id in editTabs. Save
 * trims and filters the copy, hands it to ClaimTabsConfig and writes the file, while Cancel leaves
 * the config untouched.
 */
package io.github.talnorel.claimtabs.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ClaimTabsConfigScreen extends class_437 {

    /**
     * Row width the list reports for its entries. The card layout derives its field widths from
     * this.
     */
    private static final int ROW_WIDTH = 360;
    /**
     * Horizontal space reserved left of each card's fields for the labels that method_25394 draws.
     */
    private static final int LABEL_W = 68;

    private final class_437 parent;
    private ConfigList list;
    private final List<EditableTab> editTabs;
    /**
     * Cards currently in the list, kept so method_25394 can draw their labels at each card's last
     * rendered position.
     */
    private final List<TabCardEntry> cardEntries = new ArrayList<>();
    private int listTop, listBottom;

    /**
     * Mutable working copy of one tab. Its fields may hold untrimmed or empty text until Save
     * cleans them.
     */
    static class EditableTab {
        String name, claimName, icon;
        EditableTab(String name, String claimName, String icon) {
            this.name = name;
            this.claimName = claimName;
            this.icon = icon;
        }
    }

    public ClaimTabsConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Avery's Claim Tabs"));
        this.parent = parent;
        this.editTabs = new ArrayList<>();

        // Copies the values so edits stay local until Save, and Cancel simply drops this copy.
        for (ClaimTabsConfig.ClaimTabEntry e : ClaimTabsConfig.getEntries()) {
            editTabs.add(new EditableTab(e.name(), e.claimName(), e.icon()));
        }
    }

    @Override
    protected void method_25426() {
        // Example: a height of 300 gives a list from 40 to 264. That leaves 36 pixels at the
        // bottom for the 20-pixel Save and Cancel buttons placed at height - 28.
        listTop = 40;
        listBottom = this.field_22790 - 36;

        list = new ConfigList(this.field_22787, this.field_22789, listBottom - listTop, listTop, 66);
        this.method_37063(list);

        // Cards are built here from editTabs, so each time this method runs, every card's preview
        // and icon label match the current icon id. This includes runs after coming back from the
        // icon selector.
        rebuildList();

        // Save sits 105 left of centre and Cancel 5 right of it, both 100 wide, leaving a 10-pixel
        // gap centred on the screen. At width 400 they span 95-195 and 205-305.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> saveAndClose())
                .method_46434(this.field_22789 / 2 - 105, this.field_22790 - 28, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 - 28, 100, 20).method_46431());
    }

    /**
     * Discards all entries and recreates the cards with fresh indices 0..n-1. It must run after
     * any change to the size of editTabs, or the indices captured by the cards would point at the
     * wrong tab.
     */
    private void rebuildList() {
        list.method_25339();
        cardEntries.clear();
        for (int i = 0; i < editTabs.size(); i++) {
            TabCardEntry card = new TabCardEntry(i);
            cardEntries.add(card);
            list.method_25321(card);
        }
        // The add card is appended only below 12 tabs, which is the editor's cap. A loaded file
        // with more tabs keeps them all but shows no add card.
        if (editTabs.size() < 12) {
            list.method_25321(new AddCardEntry());
        }
    }

    private void saveAndClose() {
        List<ClaimTabsConfig.ClaimTabEntry> entries = new ArrayList<>();
        for (EditableTab tab : editTabs) {
            String name = tab.name.trim();
            String claim = tab.claimName.trim();
            String icon = tab.icon.trim();
            // Tabs with a blank name or a blank claim are dropped. For example, ('  Home ', '') is
            // skipped, while ('Home', 'base', '') is kept with the default icon.
            if (!name.isEmpty() && !claim.isEmpty()) {
                entries.add(new ClaimTabsConfig.ClaimTabEntry(name, claim, icon.isEmpty() ? "minecraft:grass_block" : icon));
            }
        }

        // setEntries copies the list, and save then writes it. Saving happens even if every tab
        // was dropped, which writes an empty tabs array.
        ClaimTabsConfig.setEntries(entries);
        ClaimTabsConfig.save();

        method_25419();
    }

    @Override
    public void method_25419() {
        // Passes parent to field_22787.method_1507. Both Cancel and the end of saveAndClose go
        // through here.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);

        // The count turns red once it reaches the 12-tab cap that hides the add card.
        String countText = editTabs.size() + " / 12 tabs";
        int countColor = editTabs.size() >= 12 ? 0xFFFF6666 : 0xFF888888;
        context.method_27534(this.field_22793, class_2561.method_43470(countText), this.field_22789 / 2, 28, countColor);

        // Field labels are only drawn for cards lying fully inside the list area
        for (TabCardEntry card : cardEntries) {
            // Integer.MIN_VALUE means the card has not been rendered yet, so there is no position
            // to draw labels against.
            if (card.lastY == Integer.MIN_VALUE) continue;
            int cardY = card.lastY + 1;
            // Matches entryHeight - 2 in the card renderer for the 66-pixel item height given to
            // ConfigList. The two values must change together.
            int cardH = 64;

            if (cardY < listTop || cardY + cardH > listBottom) continue;

            int fieldAreaX = card.lastX + 36;
            int labelColor = 0xFFAAAAAA;

            // Each label sits 3 pixels below its field row (rows at cardY + 4, 22 and 40). Labels
            // start 2 pixels into the 68-pixel label area that ends where the fields begin, at
            // fieldAreaX + LABEL_W.
            drawLeftAligned(context, "Display Name",  fieldAreaX + 2, cardY + 7,  labelColor);
            drawLeftAligned(context, "Claim Name",  fieldAreaX + 2, cardY + 25, labelColor);
            drawLeftAligned(context, "Display Icon",      fieldAreaX + 2, cardY + 43, labelColor);
        }
    }

    private void drawLeftAligned(class_332 context, String text, int leftX, int y, int color) {
        // Adds half the width from method_1727 to leftX, so a call that places text by its centre
        // starts the text at leftX. Integer division puts odd widths half a pixel to the left.
        int textW = this.field_22793.method_1727(text);
        context.method_27534(this.field_22793, class_2561.method_43470(text), leftX + textW / 2, y, color);
    }

    /**
     * Every entry is a BaseEntry, so tab cards and the add card share one list with the item
     * height given by the caller.
     */
    class ConfigList extends class_4265<BaseEntry> {
        ConfigList(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
        }

        @Override
        public int method_25322() {
            return ROW_WIDTH;
        }

        @Override
        public int method_25321(BaseEntry entry) {
            return super.method_25321(entry);
        }

        @Override
        public void method_25339() {
            super.method_25339();
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            // Reports the result of super.method_25336 in place of the inherited method_25399
            // result.
            return super.method_25336();
        }
    }

    abstract class BaseEntry extends class_4265.class_4266<BaseEntry> {
        /**
         * One list serves as the result of both method_25396 and method_37025, so every widget a
         * subclass adds here is reported by both.
         */
        protected final List<class_339> children = new ArrayList<>();

        @Override
        public List<? extends class_364> method_25396() { return children; }

        @Override
        public List<? extends class_6379> method_37025() { return children; }
    }

    class TabCardEntry extends BaseEntry {
        private final int index;
        private final class_342 nameField;
        private final class_342 claimField;
        private final class_4185 iconBtn;
        private final class_4185 removeBtn;
        private class_1799 previewStack;
        /**
         * Where the list last rendered this card, read by the outer method_25394 to place labels.
         * Integer.MIN_VALUE marks a card that has not been drawn yet.
         */
        int lastX = Integer.MIN_VALUE, lastY = Integer.MIN_VALUE;

        /**
         * idx must be a valid index into editTabs when the card is built. The listeners below look
         * the tab up by index on every change instead of holding the EditableTab.
         */
        TabCardEntry(int idx) {
            this.index = idx;
            EditableTab tab = editTabs.get(idx);
            int fieldW = 200;

            nameField = new class_342(field_22793, 0, 0, fieldW, 16, class_2561.method_43473());
            nameField.method_1880(64);
            nameField.method_1852(tab.name);
            nameField.method_47404(class_2561.method_43470("Tab display name").method_27692(class_124.field_1063));
            // Every text change is written into editTabs at once, so Save sees it without reading
            // the fields.
            nameField.method_1863(s -> editTabs.get(index).name = s);

            claimField = new class_342(field_22793, 0, 0, fieldW, 16, class_2561.method_43473());
            claimField.method_1880(64);
            claimField.method_1852(tab.claimName);
            claimField.method_47404(class_2561.method_43470("Claim name from /nclaim list").method_27692(class_124.field_1063));
            claimField.method_1863(s -> editTabs.get(index).claimName = s);

            // The preview and the button label are computed once here. An icon picked later shows
            // only after rebuildList makes new cards.
            previewStack = resolveIcon(tab.icon);
            String iconDisplayName = previewStack.method_7964().getString();
            // The selector gets this screen as its parent, plus a callback that stores the chosen
            // id in this card's tab.
            iconBtn = class_4185.method_46430(class_2561.method_43470(iconDisplayName), b ->
                            field_22787.method_1507(new ItemSelectorScreen(ClaimTabsConfigScreen.this, selectedId ->
                                    editTabs.get(index).icon = selectedId)))
                    .method_46434(0, 0, fieldW, 16).method_46431();

            removeBtn = class_4185.method_46430(class_2561.method_43470("X").method_27692(class_124.field_1061), b -> {
                // After a removal the later tabs shift down, which makes every card's index stale.
                // All cards are therefore thrown away and rebuilt.
                editTabs.remove(index);
                rebuildList();
            }).method_46434(0, 0, 16, 16).method_46431();

            children.add(nameField);
            children.add(claimField);
            children.add(iconBtn);
            children.add(removeBtn);
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                           int mouseX, int mouseY, boolean hovered, float delta) {
            // Stored every frame so the outer render can draw labels beside this card even while
            // the list scrolls.
            lastX = x;
            lastY = y;

            int cardX = x;
            int cardY = y + 1;
            int cardW = entryWidth;
            // The card is inset 1 pixel at the top and the bottom of the entry. A 66-pixel entry
            // gives a card 64 pixels high.
            int cardH = entryHeight - 2;

            context.method_25294(cardX, cardY, cardX + cardW, cardY + cardH, hovered ? 0x50FFFFFF : 0x30FFFFFF);

            // Four 1-pixel strips outline the card, brighter when hovered.
            int bc = hovered ? 0x80FFFFFF : 0x50FFFFFF;
            context.method_25294(cardX, cardY, cardX + cardW, cardY + 1, bc);
            context.method_25294(cardX, cardY + cardH - 1, cardX + cardW, cardY + cardH, bc);
            context.method_25294(cardX, cardY, cardX + 1, cardY + cardH, bc);
            context.method_25294(cardX + cardW - 1, cardY, cardX + cardW, cardY + cardH, bc);

            int iconPanelX = cardX + 6;
            // Centres the 24-pixel icon panel: (64 - 24) / 2 = 20 pixels from the card top. The
            // item is drawn 4 pixels inside the panel.
            int iconPanelY = cardY + (cardH - 24) / 2;
            context.method_25294(iconPanelX, iconPanelY, iconPanelX + 24, iconPanelY + 24, 0x60000000);
            context.method_25294(iconPanelX, iconPanelY, iconPanelX + 24, iconPanelY + 1, 0x40FFFFFF);
            context.method_25294(iconPanelX, iconPanelY + 23, iconPanelX + 24, iconPanelY + 24, 0x40FFFFFF);
            context.method_25294(iconPanelX, iconPanelY, iconPanelX + 1, iconPanelY + 24, 0x40FFFFFF);
            context.method_25294(iconPanelX + 23, iconPanelY, iconPanelX + 24, iconPanelY + 24, 0x40FFFFFF);
            context.method_51427(previewStack, iconPanelX + 4, iconPanelY + 4);

            int sepX = cardX + 34;
            context.method_25294(sepX, cardY + 4, sepX + 1, cardY + cardH - 4, 0x40FFFFFF);

            int fieldAreaX = cardX + 36;
            int fieldX = fieldAreaX + LABEL_W;
            // At a 360 width the fields start at cardX + 104 and are 234 wide, ending at cardX +
            // 338. That is just before the 16-pixel remove button at cardX + 340.
            int fieldW = cardW - 36 - LABEL_W - 22;

            // Rows are 18 pixels apart, holding 16-pixel-high widgets.
            int row1Y = cardY + 4;
            nameField.method_25358(fieldW);
            nameField.method_48229(fieldX, row1Y);

            int row2Y = cardY + 22;
            claimField.method_25358(fieldW);
            claimField.method_48229(fieldX, row2Y);

            int row3Y = cardY + 40;
            iconBtn.method_25358(fieldW);
            iconBtn.method_48229(fieldX, row3Y);

            removeBtn.method_48229(cardX + cardW - 20, cardY + 3);

            // Widgets are moved before they are drawn each frame because their position follows
            // the scroll.
            nameField.method_25394(context, mouseX, mouseY, delta);
            claimField.method_25394(context, mouseX, mouseY, delta);
            iconBtn.method_25394(context, mouseX, mouseY, delta);
            removeBtn.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Turns an id string into a one-item stack for previews. If the string fails to parse, maps to
     * null or maps to class_1802.field_8162, the result is a stack of class_1802.field_8270.
     * Exceptions are swallowed.
     */
    static class_1799 resolveIcon(String iconId) {
        try {
            class_2960 id = class_2960.method_60654(iconId);
            class_1792 item = class_7923.field_41178.method_63535(id);
            if (item != null && item != class_1802.field_8162) {
                return new class_1799(item);
            }
        } catch (Exception ignored) {}
        return new class_1799(class_1802.field_8270);
    }

    class AddCardEntry extends BaseEntry {
        private final class_4185 button;

        AddCardEntry() {
            this.button = class_4185.method_46430(class_2561.method_43470("+ Add New Tab"), b -> {
                // A new tab starts with placeholder text that passes Save's non-empty check, so an
                // untouched new tab is saved as it is.
                editTabs.add(new EditableTab("New Tab", "claim_name", "minecraft:grass_block"));
                rebuildList();
            }).method_46434(0, 0, 160, 20).method_46431();
            children.add(button);
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                           int mouseX, int mouseY, boolean hovered, float delta) {
            int cardX = x;
            int cardY = y + 1;
            int cardW = entryWidth;
            int cardH = entryHeight - 2;

            int bc = 0x40FFFFFF;
            context.method_25294(cardX, cardY, cardX + cardW, cardY + 1, bc);
            context.method_25294(cardX, cardY + cardH - 1, cardX + cardW, cardY + cardH, bc);
            context.method_25294(cardX, cardY, cardX + 1, cardY + cardH, bc);
            context.method_25294(cardX + cardW - 1, cardY, cardX + cardW, cardY + cardH, bc);

            // Centres the 160x20 button in the entry. In a 360-wide entry it starts 100 pixels in.
            button.method_48229(x + (entryWidth - 160) / 2, y + (entryHeight - 20) / 2);
            button.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
