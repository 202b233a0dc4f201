package app.dialogue.npc;

public final class PatchPrediction {
    private final BirdhouseLogVariant produce;
    private final CropState cropState;
    private final long doneEstimate;
    private final int stage;
    private final int stages;

    public PatchPrediction(BirdhouseLogVariant produce, CropState cropState, long doneEstimate, int stage,
                           int stages) {
        this.produce = produce;
        this.cropState = cropState;
        this.doneEstimate = doneEstimate;
        this.stage = stage;
        this.stages = stages;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof PatchPrediction)) return false;
        final PatchPrediction other = (PatchPrediction) o;
        if (this.getDoneEstimate() != other.getDoneEstimate()) return false;
        if (this.getStage() != other.getStage()) return false;
        if (this.getStages() != other.getStages()) return false;
        final BirdhouseLogVariant this$produce = this.getProduce();
        final Object other$produce = other.getProduce();
        if (this$produce == null ? other$produce != null : !this$produce.equals(other$produce)) return false;
        final CropState this$cropState = this.getCropState();
        final Object other$cropState = other.getCropState();
        if (this$cropState == null ? other$cropState != null : !this$cropState.equals(other$cropState)) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $doneEstimate = this.getDoneEstimate();
        result = result * PRIME + (int) ($doneEstimate >>> 32 ^ $doneEstimate);
        result = result * PRIME + this.getStage();
        result = result * PRIME + this.getStages();
        final BirdhouseLogVariant $produce = this.getProduce();
        result = result * PRIME + ($produce == null ? 43 : $produce.hashCode());
        final CropState $cropState = this.getCropState();
        result = result * PRIME + ($cropState == null ? 43 : $cropState.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "PatchPrediction(produce=" + this.getProduce() + ", cropState=" + this.getCropState() + ", doneEstimate=" + this.getDoneEstimate() + ", stage=" + this.getStage() + ", stages=" + this.getStages() + ")";
    }

    public BirdhouseLogVariant getProduce() {
        return this.produce;
    }

    public CropState getCropState() {
        return this.cropState;
    }

    public long getDoneEstimate() {
        return this.doneEstimate;
    }

    public int getStage() {
        return this.stage;
    }

    public int getStages() {
        return this.stages;
    }
}
