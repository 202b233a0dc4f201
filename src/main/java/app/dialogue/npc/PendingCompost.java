/*
 * An immutable value that holds a timeout instant, a world location and a FarmingPatch, with
 * equality and hashing over all three fields. Lombok's @RequiredArgsConstructor builds the
 * constructor from the three final fields, and @Data adds the getters. Lombok skips equals,
 * hashCode and toString because they are written out here. Their boolean results and hash seeds
 * are read from intConstants, which the static block fills before any instance can exist.
 */
package app.dialogue.npc;

import com.google.common.annotations.VisibleForTesting;

import java.time.Instant;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

@RequiredArgsConstructor
@Data
@VisibleForTesting
final class PendingCompost
{
	private final Instant timeout;
	private final WorldPoint patchLocation;
	private final FarmingPatch farmingPatch;

	/**
	 * A numeric table shared by equals and hashCode; both depend on the static initialiser having
	 * run.
	 */
	private static int[] intConstants;

    private static void initConstants()
    {
    	PendingCompost.intConstants = new int[4];
        PendingCompost.intConstants[0] = " ".length();
        PendingCompost.intConstants[1] = (0xfd ^ 0xa0) & ~(0x38 ^ 0x65);
        PendingCompost.intConstants[2] = 0xb6 ^ 0x8d;
        PendingCompost.intConstants[3] = 0x29 ^ 0x19 ^ (0x9a ^ 0x81);
    }

    static
    {
        initConstants();
    }
    
    @Override
    public boolean equals(final Object o)
    {
        // Identity short-circuit: intConstants[0] is " ".length(), which is 1, so this returns
        // true.
        if (o == this)
        {
            return PendingCompost.intConstants[0] != 0;
        }
        // The instanceof test also rejects null. Every failed comparison below returns this same
        // intConstants[1] != 0 result.
        if (!(o instanceof PendingCompost))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final PendingCompost other = (PendingCompost)o;
        final Instant timeout = this.getTimeout();
        final Instant otherTimeout = other.getTimeout();
        // Null-safe comparison: two nulls count as a match, a null against a value does not, and
        // otherwise Instant.equals decides. The location and patch checks below follow the same
        // pattern.
        if (timeout == null)
        {
            if (otherTimeout != null)
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (!timeout.equals(otherTimeout))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final WorldPoint patchLocation = this.getPatchLocation();
        final WorldPoint otherPatchLocation = other.getPatchLocation();
        if (patchLocation == null)
        {
            if (otherPatchLocation != null)
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (!patchLocation.equals(otherPatchLocation))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        final FarmingPatch farmingPatch = this.getFarmingPatch();
        final FarmingPatch otherFarmingPatch = other.getFarmingPatch();
        if (farmingPatch == null)
        {
            if (otherFarmingPatch != null)
            {
                return PendingCompost.intConstants[1] != 0;
            }
        }
        else if (!farmingPatch.equals(otherFarmingPatch))
        {
            return PendingCompost.intConstants[1] != 0;
        }
        // All three fields matched, so this returns the same result as the identity case.
        return PendingCompost.intConstants[0] != 0;
    }
    
    @Override
    public int hashCode()
    {
        // A multiply-and-add hash that starts from intConstants[0], which is 1. With prime p and
        // the null seed n = intConstants[3], an instance whose three fields are all null hashes to
        // ((1*p + n)*p + n)*p + n. The field order (timeout, location, patch) is part of the
        // value, so reordering the steps changes every hash.
        final int prime = PendingCompost.intConstants[2];
        final int result = PendingCompost.intConstants[0];
        final Instant timeout = this.getTimeout();
        // Int multiplication wraps on overflow, which is harmless for a hash.
        final int timeoutBase = result * prime;
        int timeoutHash;
        if (timeout == null)
        {
            // A null field adds a fixed seed, so two instances with null timeouts hash alike,
            // matching equals, which treats two nulls as equal.
            timeoutHash = PendingCompost.intConstants[3];
        }
        else
        {
            timeoutHash = timeout.hashCode();
        }
        final int withTimeout = timeoutBase + timeoutHash;
        final WorldPoint patchLocation = this.getPatchLocation();
        final int locationBase = withTimeout * prime;
        int locationHash;
        if (patchLocation == null)
        {
            locationHash = PendingCompost.intConstants[3];
        }
        else
        {
            locationHash = patchLocation.hashCode();
        }
        final int withLocation = locationBase + locationHash;
        final FarmingPatch farmingPatch = this.getFarmingPatch();
        final int patchBase = withLocation * prime;
        int patchHash;
        if (farmingPatch == null)
        {
            patchHash = PendingCompost.intConstants[3];
        }
        else
        {
            patchHash = farmingPatch.hashCode();
        }
        return patchBase + patchHash;
    }
    
    @Override
    public String toString()
    {
        // Prints all three fields through their getters, in the same order that equals compares
        // them.
        return "CompostTracker.PendingCompost(timeout=" + this.getTimeout() + ", patchLocation=" + this.getPatchLocation() + ", farmingPatch=" + this.getFarmingPatch() + ")";
    }
}
