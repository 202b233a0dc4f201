package app.dialogue.npc;

class PatchEnumMap
{
   static final int[] $SwitchMap$app$dialogue$npc$PatchType;
   static final int[] $SwitchMap$app$dialogue$npc$CompostType;
   
   static {
       $SwitchMap$app$dialogue$npc$PatchType = new int[PatchType.values().length];
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$PatchType[PatchType.ALLOTMENT.ordinal()] = " ".length();
       }
       catch (NoSuchFieldError noSuchFieldError) {}
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$PatchType[PatchType.HERB.ordinal()] = "  ".length();
       }
       catch (NoSuchFieldError noSuchFieldError2) {}
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$PatchType[PatchType.FLOWER.ordinal()] = "   ".length();
       }
       catch (NoSuchFieldError noSuchFieldError3) {}
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$PatchType[PatchType.BUSH.ordinal()] = (0x1A ^ 0x1E);
       }
       catch (NoSuchFieldError noSuchFieldError4) {}
       $SwitchMap$app$dialogue$npc$CompostType = new int[CompostType.values().length];
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$CompostType[CompostType.SUPER_COMPOST.ordinal()] = " ".length();
       }
       catch (NoSuchFieldError noSuchFieldError5) {}
       try {
           PatchEnumMap.$SwitchMap$app$dialogue$npc$CompostType[CompostType.ULTRA_COMPOST.ordinal()] = "  ".length();
       }
       catch (NoSuchFieldError noSuchFieldError6) {}
   }
}
