// Stand-in for the card-printer SDK's card error table base (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.errors;

public class ZebraCardErrors {
}
