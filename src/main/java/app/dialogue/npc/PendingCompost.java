package app.dialogue.npc;

import com.google.common.annotations.VisibleForTesting;

import java.time.Instant;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * Value object for a pending compost. equals and hashCode use timeout, patchLocation and
 * farmingPatch, and both must keep using the same fields.
 */
@RequiredArgsConstructor
@Data
@VisibleForTesting
final class PendingCompost
{
	private final Instant timeout;
	private final WorldPoint patchLocation;
	private final FarmingPatch farmingPatch;

	private static int[] intConstants;

    private static void initConstants()
    {
    	PendingCompost.intConstants = new int[4];
        // Worked values: [0] = 1 (true), [1] = 0x5d & ~0x5d = 0 (false), [2] = 0xb6 ^ 0x8d = 59
        // (the hash multiplier) and [3] = 0x30 ^ 0x1b = 43 (the hash used for a null field).
        PendingCompost.intConstants[0] = " ".length();
        PendingCompost.intConstants[1] = (0xfd ^ 0xa0) & ~(0x38 ^ 0x65);
        PendingCompost.intConstants[2] = 0xb6 ^ 0x8d;
        PendingCompost.intConstants[3] = 0x29 ^ 0x19 ^ (0x9a ^ 0x81);
    }

    static
    {
        initConstants();
    }
    
    private static boolean isZero(final int e)
    {
        return e == 0;
    }
    
    private static boolean isSameReference(final Object anObject, final Object other)
    {
        return anObject == other;
    }

    private static boolean isNull(final Object timeout)
    {
        return timeout == null;
    }

    private static boolean isNotNull(final Object obj)
    {
        return obj != null;
    }
    
    @Override
    public boolean equals(final Object o)
    {
        if (isSameReference(o, this))
        {
            return PendingCompost.intConstants[0] != 0;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (isZero(o instanceof PendingCompost ? 1 : 0))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final PendingCompost pendingCompost = (PendingCompost)o;
        final Instant timeout = this.getTimeout();
        final Instant timeout2 = pendingCompost.getTimeout();
        // A null field equals only another null field. A non-null field is compared with its own
        // equals.
        if (isNull(timeout))
        {
            if (isNotNull(timeout2))
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (isZero(timeout.equals(timeout2) ? 1 : 0))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final WorldPoint patchLocation = this.getPatchLocation();
        final WorldPoint patchLocation2 = pendingCompost.getPatchLocation();
        if (isNull(patchLocation))
        {
            if (isNotNull(patchLocation2))
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (isZero(patchLocation.equals(patchLocation2) ? 1 : 0))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final FarmingPatch farmingPatch = this.getFarmingPatch();
        final FarmingPatch farmingPatch2 = pendingCompost.getFarmingPatch();
        if (isNull(farmingPatch))
        {
            if (isNotNull(farmingPatch2))
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (isZero(farmingPatch.equals(farmingPatch2) ? 1 : 0))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        return PendingCompost.intConstants[0] != 0;
    }
    
    @Override
    public int hashCode()
    {
        // Each field folds in as result * 59 + fieldHash, and int overflow wraps silently. With
        // all fields null: ((1*59+43)*59+43)*59+43 = 357642.
        final int prime = PendingCompost.intConstants[2];
        final int result = PendingCompost.intConstants[0];
        final Instant timeout = this.getTimeout();
        final int timeoutBase = result * prime;
        int hashCode;
        if (isNull(timeout))
        {
            hashCode = PendingCompost.intConstants[3];
        }
        else
        {
            hashCode = timeout.hashCode();
        }
        final int withTimeout = timeoutBase + hashCode;
        final WorldPoint patchLocation = this.getPatchLocation();
        final int locationBase = withTimeout * prime;
        int hashCode2;
        if (isNull(patchLocation))
        {
            hashCode2 = PendingCompost.intConstants[3];
        }
        else
        {
            hashCode2 = patchLocation.hashCode();
        }
        final int withLocation = locationBase + hashCode2;
        final FarmingPatch farmingPatch = this.getFarmingPatch();
        final int patchBase = withLocation * prime;
        int hashCode3;
        if (isNull(farmingPatch))
        {
            hashCode3 = PendingCompost.intConstants[3];
        }
        else
        {
            hashCode3 = farmingPatch.hashCode();
        }
        return patchBase + hashCode3;
    }
    
    @Override
    public String toString()
    {
        // The label reads CompostTracker.PendingCompost, not this class's simple name.
        return "CompostTracker.PendingCompost(timeout=" + this.getTimeout() + ", patchLocation=" + this.getPatchLocation() + ", farmingPatch=" + this.getFarmingPatch() + ")";
    }
}
