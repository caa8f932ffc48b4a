// Stand-in for the claims plugin of a game server, which is not rebuilt: `nclaim list` opens a menu of the claims,
// a claim opens its menu, its "Claim Block" entry a menu with "Teleport", and Teleport teleports the player there.
// Each menu gets a new sync id, and each reply reaches the client on the next tick.
package nclaim;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_476;

public class ClaimsServer {
	public static final ClaimsServer INSTANCE = new ClaimsServer();

	private List<String> claims = List.of();
	private int nextSyncId = 1;
	private int openSyncId = -1;
	private List<String> openItems = List.of();
	private String openClaim;
	private Runnable reply;

	public void setClaims(List<String> claims) {
		this.claims = claims;
		System.out.println("[server] claims: " + claims);
	}

	public void command(String command) {
		System.out.println("[server] got command /" + command);
		if (command.equals("nclaim list")) {
			open("Claims", null, claims);
		} else {
			System.out.println("[server] unknown command");
		}
	}

	public void clickSlot(int syncId, int slotId) {
		System.out.println("[server] got a click on slot " + slotId + " of menu " + syncId);
		if (syncId != openSyncId || slotId >= openItems.size() || openItems.get(slotId).isEmpty()) {
			System.out.println("[server] nothing there");
			return;
		}
		String item = openItems.get(slotId);
		if (openClaim == null) {
			open(item, item, List.of("Members", "Claim Block", "Settings", "Close"));
		} else if (item.equals("Claim Block")) {
			open("Claim Block", openClaim, List.of("Move", "Teleport", "Back"));
		} else if (item.equals("Teleport")) {
			System.out.println("[server] teleported the player to " + openClaim);
			openSyncId = -1;
			reply = () -> class_310.method_1551().method_1507(null);
		} else {
			System.out.println("[server] " + item + " does nothing here");
		}
	}

	private void open(String title, String claim, List<String> items) {
		int syncId = nextSyncId++;
		openSyncId = syncId;
		openItems = items;
		openClaim = claim;
		System.out.println("[server] opened menu " + syncId + " \"" + title + "\": " + items);
		List<class_1799> stacks = new ArrayList<>();
		for (String name : items) {
			stacks.add(new class_1799(name.isEmpty() ? class_1802.field_8162 : class_1802.field_8270, class_2561.method_43470(name)));
		}
		reply = () -> class_310.method_1551().method_1507(new class_476(new class_1707(syncId, 6, stacks), class_2561.method_43470(title)));
	}

	public void deliverReply() {
		Runnable pending = reply;
		reply = null;
		if (pending != null) pending.run();
	}
}
