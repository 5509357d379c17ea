// Shared by post.html and illustrated.html: each page defines render(box, text).
function setHtml(s) {
    var box = document.getElementById('content');
    box.innerHTML = '';
    render(box, decodeURIComponent(s.replace(/\+/g, ' ')));
    var imgs = box.querySelectorAll('img');
    var list = [].map.call(imgs, function (img) { return img.getAttribute('src'); }).join(',');
    [].forEach.call(imgs, function (img, i) {
        img.onclick = function () { gamekeeweb.imgClick(list, i); };
    });
    [].forEach.call(box.querySelectorAll('a'), function (a) {
        a.onclick = function (e) { e.preventDefault(); gamekeeweb.cardNetClick(a.href); };
    });
    gamekeeweb.loadFinish();
}
