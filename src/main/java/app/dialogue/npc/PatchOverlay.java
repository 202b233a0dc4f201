/*
 * Outlines the current plant patch and the area's compost bin in the scene, and writes three lines
 * of text beside each one. Each game tick refreshes a cache that maps the patches of the current
 * area to their nearest scene objects. Render reads only that cache, so a patch appears only after
 * some tick has found its object. The static initializer builds an integer table first and then
 * the label format strings, whose indexes and key length come from that table. The crop state's
 * V() gives both the outline and the text colour.
 */
package app.dialogue.npc;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.runelite.client.ui.overlay.outline.ModelOutlineRenderer;

public class PatchOverlay extends Overlay {
	private final SquireFarmer farmer;
	private final SquireFarmerConfig config;
	private final SeedRequirements patchSource;
	private final ModelOutlineRenderer outlineRenderer;
	private final Client client;

	/**
	 * Written only by onGameTick and read only by renderPatch, so a drawn object can be up to one
	 * tick old.
	 */
	private final Map<FarmingPatch, TileObject> tileObjects = new HashMap<>();

	private PatchArea currentArea;

	@Inject
	public PatchOverlay(
			SquireFarmer farmer,
			SquireFarmerConfig config,
			SeedRequirements patchSource,
			ModelOutlineRenderer outlineRenderer,
			Client client) {
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);

		this.farmer = farmer;
		this.config = config;
		this.patchSource = patchSource;
		this.outlineRenderer = outlineRenderer;
		this.client = client;
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// The area is read again from the source, not from the field onGameTick keeps, so
		// rendering stops as soon as the source reports no area.
		PatchArea area = patchSource.getCurrentArea();
		if (area == null) {
			// Returning null asks the dynamic overlay for no fixed size; drawing happens directly
			// on the scene.
			return null;
		}

		renderPatch(graphics, patchSource.getCurrentPlant());
		renderPatch(graphics, area.getCompostBin());

		return null;
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		currentArea = patchSource.getCurrentArea();
		if (currentArea == null) {
			return;
		}

		for (FarmingPatch patch : currentArea.getPatches()) {
			if (patch == null) {
				continue;
			}
			TileObject object = patch.findNearestObject(client);
			if (object == null) {
				// Dropping the entry when no object is found keeps a despawned object from being
				// outlined on later frames.
				tileObjects.remove(patch);
			} else {
				tileObjects.put(patch, object);
			}
		}
	}

	private void renderPatch(Graphics2D graphics, FarmingPatch patch) {
		if (patch == null) {
			return;
		}
		PatchState patchState = patch.getPatchState();

		// A patch whose object no tick has found yet, for example one outside the current area's
		// patch list, draws nothing.
		if (!tileObjects.containsKey(patch)) {
			return;
		}

		Point location = tileObjects.get(patch).getCanvasLocation();
		// Null means the object cannot be projected onto the canvas this frame, so there is no
		// anchor for the text.
		if (location == null) {
			return;
		}

		// The outline is one pixel wide with a feather of one.
		outlineRenderer.drawOutline(tileObjects.get(patch), 1, patchState.getCropState().V(), 1);
		Point drawTextLocation;
		// The three text lines share x offset 20 and sit 10 pixels apart at y offsets 20, 30 and
		// 40.
		drawTextLocation = location.offset(20, 20);
		OverlayUtil.renderTextLocation(graphics, drawTextLocation, String.format(labels[0], patchState.getCropState().name()),
				patchState.getCropState().V());

		drawTextLocation = location.offset(20, 30);
		OverlayUtil.renderTextLocation(graphics, drawTextLocation, String.format(labels[1], patchState.getProduce()),
				patchState.getCropState().V());

		drawTextLocation = location.offset(20, 40);
		OverlayUtil.renderTextLocation(graphics, drawTextLocation, String.format(labels[2], patchState.getStage()),
				patchState.getCropState().V());
	}

	private static String decryptDes(String code, String key) {
		try {
			// MD5 of the key gives 16 bytes, cut to constants[7] bytes, which is 0x2B ^ 0x23 = 8,
			// the DES key length.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(String code, String key) {
		try {
			// Blowfish accepts the whole 16-byte MD5 digest, so no cut is needed here.
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String[] labels;
	private static int[] constants;

	static {
		// initConstants must run first, because initLabels reads the array size and indexes from
		// constants.
		initConstants();
		initLabels();
	}

	private static void initLabels() {
		// constants[6] is 3, so there are three slots, filled at constants[0] = 0x30 & ~0x30 = 0,
		// constants[1] = 1 and constants[5] = 2, matching labels[0] to labels[2] in renderPatch.
		labels = new String[constants[6]];
		labels[constants[0]] = decryptDes("C4wxaEHeE+7JKpGjIiWP0A==", "oSIkX");
		labels[constants[1]] = decryptDes("LuFj2LevutGTYttQR6tcgw==", "hYcnk");
		labels[constants[5]] = decryptBlowfish("uY5mFUtVRHaX3yjkwFIUww==", "auCFm");
	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = (0x2E ^ 0x1E) & ~(0x60 ^ 0x50);
		constants[1] = " ".length();
		constants[2] = 0x47 ^ 0x7B ^ (0x1E ^ 0x36);
		constants[3] = 0x54 ^ 0x4A;
		constants[4] = 0xB2 ^ 0xC7 ^ (0xE6 ^ 0xBB);
		constants[5] = "  ".length();
		constants[6] = "   ".length();
		constants[7] = 0x2B ^ 0x23;
	}
}
