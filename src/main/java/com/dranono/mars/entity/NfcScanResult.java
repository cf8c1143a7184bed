package com.dranono.mars.entity;

/**
 * The reply to a tag scan; the screens read only its status.
 */
public class NfcScanResult {
}
