package com.zebra.rfid.api3;

/**
 * One RF mode. The enumX ints hold the reader's raw codes; the X fields hold their decoded values.
 */
class RF_MODE_TABLE_ENTRY
{
	public int modeIdentifer;
	/**
	 * enumDivideRatio holds the raw code and divideRatio its decoded DIVIDE_RATIO; keep each such
	 * pair in step when setting one.
	 */
	public int enumDivideRatio;
	public DIVIDE_RATIO divideRatio;
	public int bdrValue;
	public int enumModulation;
	public MODULATION modulation;
	public int enumForwardLinkModulationType;
	public FORWARD_LINK_MODULATION forwardLinkModulationType;
	public int pieValue;
	public int minTariValue;
	public int maxTariValue;
	public int stepTariValue;
	public int enumSpectralMaskIndicator;
	public SPECTRAL_MASK_INDICATOR spectralMaskIndicator;
	public boolean epcHAGTCConformance;
}
