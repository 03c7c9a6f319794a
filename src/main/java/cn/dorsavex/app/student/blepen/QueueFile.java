package cn.dorsavex.app.student.blepen;

import java.io.File;
import java.io.IOException;

/**
 * The pen-data disk queue: the collector's file queue, visited with this package's
 * {@link BleDataPayloadQueue.ElementVisitor}.
 */
class QueueFile extends com.dorsavex.bcdc.v1.QueueFile {

    QueueFile(File file) throws IOException {
        super(file);
    }

    void forEach(BleDataPayloadQueue.ElementVisitor visitor) throws IOException {
        forEach((com.dorsavex.bcdc.v1.QueueFile.ElementVisitor) visitor::read);
    }
}
