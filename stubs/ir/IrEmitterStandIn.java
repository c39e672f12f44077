// Stand-in for the phone's IR emitter, a device that the host here lacks. Registered as the
// "consumer_ir" service, it is what the framework's ConsumerIrManager calls: it reports an
// emitter or none, as set, and keeps the last code sent to it.
package ir;

import android.hardware.IConsumerIrService;

public class IrEmitterStandIn extends IConsumerIrService.Stub {
    public boolean hasEmitter = true;
    public int lastFrequency;
    public int[] lastPattern;

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern;
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[0];
    }
}
