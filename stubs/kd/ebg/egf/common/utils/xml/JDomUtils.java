/* Stand-in for the platform's JDomUtils. */
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String root2StringWithoutXMLDeclaration(Element root, String charset) {
        return new XMLOutputter(Format.getCompactFormat().setEncoding(charset).setOmitDeclaration(true)).outputString(root);
    }
}
